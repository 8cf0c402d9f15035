/*
 * Shows one row of four radio buttons, each tied to a ClassicTextInfo taken from a NormalBaseBean
 * list. bind finds the buttons, sets their text and tag, and restores each button's checked state
 * from its item. onCheckedChanged writes the button state back to the tagged item and reports a
 * newly checked item to the listener through onItemAction. The item, not the view, holds the
 * selection, which lets a recycled row show the right choice.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenvira.R;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;

import java.util.ArrayList;
import java.util.List;

public class ClassHeadHolder extends BaseViewHolder implements RadioButton.OnCheckedChangeListener {

    RadioGroup radioGroup;
    Context context;

    private ClassHeadHolder(View itemView, ItemListener listener, Context context) {
        super(itemView, listener);
        this.context = context;
        radioGroup = (RadioGroup) itemView;
        // Four equal shares, one for each title button.
        radioGroup.setWeightSum(4);
    }

    public static BaseViewHolder create(ViewGroup parent, ItemListener listener) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.soft_game_head, parent, false);
        return new ClassHeadHolder(viewItem, listener, parent.getContext());
    }

    /**
     * Only ever sets a button to checked, never to unchecked. The listener is attached after
     * setChecked, so on a holder's first bind, restoring the check does not call onCheckedChanged.
     */
    private void bindButton(ClassicTextInfo classicTextInfo, RadioButton button) {
        button.setText(classicTextInfo.getTitle());
        button.setTag(classicTextInfo);
        if (classicTextInfo.isChecked()) {
            button.setChecked(true);
        }
        button.setOnCheckedChangeListener(this);
    }

    @Override
    public void bind(List<?> datas, int position) {
        // The row's list must hold at least four ClassicTextInfo entries, or
        // IndexOutOfBoundsException is thrown; entries after the fourth are not shown.
        if (datas != null && datas.size() != 0) {
            ArrayList<NormalBaseBean> beans = (ArrayList<NormalBaseBean>) datas;
            NormalBaseBean bean = beans.get(position);
            ArrayList<ClassicTextInfo> classicTextInfos = (ArrayList<ClassicTextInfo>) bean.getList();
            RadioButton button0 = (RadioButton) radioGroup.findViewById(R.id.title1);
            RadioButton button1 = (RadioButton) radioGroup.findViewById(R.id.title2);
            RadioButton button2 = (RadioButton) radioGroup.findViewById(R.id.title3);
            RadioButton button3 = (RadioButton) radioGroup.findViewById(R.id.title4);
            bindButton(classicTextInfos.get(0), button0);
            bindButton(classicTextInfos.get(1), button1);
            bindButton(classicTextInfos.get(2), button2);
            bindButton(classicTextInfos.get(3), button3);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reading the item from the tag means the handler acts on whatever item was last bound to
        // that button.
        if (isChecked) {
            ClassicTextInfo c = (ClassicTextInfo) buttonView.getTag();
            c.setIsChecked(true);
            callback.onItemAction(c);
        } else {
            ((ClassicTextInfo) buttonView.getTag()).setIsChecked(false);
        }
    }
}
