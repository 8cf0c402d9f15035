// Stand-in for ShareSDK (social sharing): a share target known by its name, and the parameters of one share.
package cn.sharesdk.framework;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters here only fill private fields with no getters, unlike ShareSDK's ShareParams, whose
     * values can be read back.
     */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String titleUrl;
        private String site;
        private String siteUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
