/*
 * Maps a row type name to the holder that draws it. create switches on the exact, case-sensitive
 * string and calls that holder's static factory with the parent and the shared click listener.
 * Names not listed fall back to NormalHolder, the same holder "Indexlist" gets, so an unknown type
 * still renders as a plain app row. A null typeName makes the String switch throw
 * NullPointerException before any case is tried.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.view.ViewGroup;

import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;

public class ViewHolderFactory {
   /**
    * Exactly one case runs, and the chosen holder's create result is returned as is.
    */
   public static BaseHolder create(String typeName,ViewGroup parent,OnItemClickListener listener){
       BaseHolder  viewholder;
        switch (typeName){
            case "Indexlist":
                viewholder = NormalHolder.create(parent,listener);
                break;
            case "Column":
                viewholder = ColumnHolder.create(parent,listener);
                break;
            case "promotionVP":
                // This case uses the create2 variant rather than create.
                viewholder = ExcellentPagerHolder.create2(parent,listener);
                break;
            case "Ads":
                viewholder = BannerPagerHolder.create(parent,listener);
                break;
            case "IndexSingle":
                viewholder = ExcellentSubjectHolder.create(parent,listener);
                break;
            case "IndexScorll":
                // The horizontal card strip that tracks download progress.
                viewholder = CollectionHolder.create(parent,listener);
                break;
            case "IndexThree":
                viewholder = ThreeCardHolder.create(parent,listener);
                break;
            case "Rankingpic":
                viewholder = PicHolder.create(parent,listener);
                break;
            case "Rankingtitle":
                // "Rankingtitle" gets the clickable title with an arrow icon, while
                // "RankingMainTitle" gets the plain text title.
                viewholder = RankTitleHolder.create(parent,listener);
                break;
            case "mustRankingtitle":
                viewholder = MustRankTitleHolder.create(parent, listener);
                break;
            case "RankingMainpic":
                // Builds the colored ranking cards.
                viewholder = SubRankHolder.create(parent,listener);
                break;
            case "RankingMainTitle":
                viewholder = TitleHolder.create(parent,listener);
                break;
            case "AllTopicBtn":
                viewholder = AllTopicHolder.create(parent, listener);
                break;
            //single title with background
            case "gamemustTitle":
            // Both names fall through to the same holder; only the type name differs.
            case "softmustTitle":
                viewholder = TitleBackgroundHolder.create(parent,listener);
                break;
            case "subThemeTitle":
                viewholder = ExpandableTitleHolder.create(parent, listener);
                break;
            case "dituiactivity":
                viewholder = ActivityBannerHolder.create(parent,listener);
                break;
            case "promotionCategory":
                viewholder = PromotionCategoryHolder.create(parent,listener);
                break;
            case "promotionlist":
                viewholder = PromotionNormalHolder.create(parent,listener);
                break;
            case "promotionlistEmpty":
                viewholder = NoPromotionHolder.create(parent,listener);
                break;
            case "typetext":
                viewholder = TextHolder.create(parent, listener);
                break;
            case "MustDownloadAll":
                viewholder = AllTopicHolder2.create(parent, listener);
                break;
            case "subjectpic":
                viewholder = RankTextHolder.create(parent, listener);
                break;
            case "searchfirst":
                viewholder = SearchFirstHolder.create(parent, listener);
                break;
            case "subjecttitlepic":
                viewholder = SearchSameTitleHolder.create(parent, listener);
                break;
            // Any other name, including a differently capitalized form of a listed one, renders as
            // an app row instead of failing.
            default:
                viewholder = NormalHolder.create(parent,listener);
                break;
        }

       return viewholder;
    }
}
