/*
 * Gives typed access to fifteen views of the activity_pre_search layout: an EditText, a
 * TagFlowLayout, three ImageViews, an AutoHeightViewPager, three RecyclerViews, several Linear and
 * Relative layouts, and a TextView. The layout has no included binding, so the constructor only
 * stores the views it is given. Instances are made by the static inflate methods, or by bind on a
 * view already inflated from R.layout.activity_pre_search.
 */
package com.dalsavel.metaverseimg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.transformer.AutoHeightViewPager;
import com.dalsavel.metaverseimg.view.flowlayout.TagFlowLayout;

public abstract class ActivityPreSearchBinding extends ViewDataBinding {
  /**
   * The fields are sorted by name, which is also the constructor's parameter order. The subclass
   * maps each one from its slot.
   */
  @NonNull
  public final EditText etInputPreSearch;

  @NonNull
  public final TagFlowLayout flowLayoutHistory;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearchEmpty;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlSearchEtOut;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final AutoHeightViewPager rvSearchMetaCity;

  @NonNull
  public final RecyclerView rvSearchNew;

  @NonNull
  public final RecyclerView rvSearchRecommend;

  @NonNull
  public final RecyclerView rvSearchResultData;

  /**
   * This is the root view of the layout and sits in slot 0 in the concrete class.
   */
  @NonNull
  public final LinearLayout searchOut;

  @NonNull
  public final TextView tvCancelPreSearch;

  /**
   * No setContainedBinding call is needed, because every parameter is a plain view rather than an
   * included binding.
   */
  protected ActivityPreSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputPreSearch, TagFlowLayout flowLayoutHistory, ImageView ivClearHistory,
      ImageView ivClearText, ImageView ivSearchEmpty, LinearLayout llSearchHistory,
      RelativeLayout rlEmpty, RelativeLayout rlSearchEtOut, RelativeLayout rlSearchResult,
      AutoHeightViewPager rvSearchMetaCity, RecyclerView rvSearchNew, RecyclerView rvSearchRecommend,
      RecyclerView rvSearchResultData, LinearLayout searchOut, TextView tvCancelPreSearch) {
    // Any value other than zero for _localFieldCount makes the base class track observed fields;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputPreSearch = etInputPreSearch;
    this.flowLayoutHistory = flowLayoutHistory;
    this.ivClearHistory = ivClearHistory;
    this.ivClearText = ivClearText;
    this.ivSearchEmpty = ivSearchEmpty;
    this.llSearchHistory = llSearchHistory;
    this.rlEmpty = rlEmpty;
    this.rlSearchEtOut = rlSearchEtOut;
    this.rlSearchResult = rlSearchResult;
    this.rvSearchMetaCity = rvSearchMetaCity;
    this.rvSearchNew = rvSearchNew;
    this.rvSearchRecommend = rvSearchRecommend;
    this.rvSearchResultData = rvSearchResultData;
    this.searchOut = searchOut;
    this.tvCancelPreSearch = tvCancelPreSearch;
  }

  @NonNull
  public static ActivityPreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated tree becomes a child of
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreSearchBinding>inflateInternal(inflater, R.layout.activity_pre_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are not resolved against any container.
    return ViewDataBinding.<ActivityPreSearchBinding>inflateInternal(inflater, R.layout.activity_pre_search, null, false, component);
  }

  public static ActivityPreSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of this layout.
    return (ActivityPreSearchBinding)bind(component, view, R.layout.activity_pre_search);
  }
}
