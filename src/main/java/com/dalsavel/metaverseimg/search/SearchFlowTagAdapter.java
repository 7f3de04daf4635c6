/*
 * Turns each MapPoiModel.ResultModel into a tag view for a FlowLayout, showing only the model's
 * name in the item_hot_search layout.
 */
package com.dalsavel.metaverseimg.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.view.flowlayout.FlowLayout;
import com.dalsavel.metaverseimg.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchFlowTagAdapter extends TagAdapter<MapPoiModel.ResultModel> {
    private Activity activity;

    public SearchFlowTagAdapter(Activity activity,List<MapPoiModel.ResultModel> beans) {
        super(beans);
        this.activity=activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, MapPoiModel.ResultModel model) {
        // Returns no view when there is no activity, when the activity is destroyed or when no
        // parent is given, so nothing is inflated on a dead context.
        if (activity==null||activity.isDestroyed() || parent==null){
            return null;
        }
        // Inflated with a null root, so the root layout parameters declared in item_hot_search are
        // not applied here.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_hot_search, null);
        TextView name = view.findViewById(R.id.tvHistoryTagName);
        name.setText(model.name);
        return view;
    }
}
