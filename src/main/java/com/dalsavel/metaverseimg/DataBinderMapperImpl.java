/*
 * Maps the app's Android layout resource ids to data binding objects for 48 layouts. A caller
 * passes an inflated root view and its layout id, and gets back the matching ViewDataBinding
 * subclass. A static SparseIntArray first turns each R.layout id into a local constant from 1 to
 * 48. getDataBinder then switches on that constant, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching BindingImpl. getLayoutId runs the
 * reverse path, from that tag string back to the R.layout id, through a separate HashMap. All
 * three tables are static, filled once in class initializers and not written again in this class,
 * so instances hold no state of their own.
 */
package com.dalsavel.metaverseimg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.databinding.ActivityAboutLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityAccountLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityAccountUnregisterLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityAddProductBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityAlterPwdBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityDeviceManagerBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityEditSignatureBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityEditUserInfoBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityHeadPortraitCropBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityLaunchLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityMyCollectionBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityNotificationBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityOpinionBackLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityPersonalSettingBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityPreAddProductBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityPreSearchBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityPwdVerifyLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityQueryMascotBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityResetMobileLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityResetPwdLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityResetVerifyLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityScanViewBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivitySearchResultBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivitySettingLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityShredImageLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityVideoViewBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityWebBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityWebFullScreenBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityWebLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ActivityWebViewBindingImpl;
import com.dalsavel.metaverseimg.databinding.AgreementPrivacyLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.AgreementPrivacyLayoutPopupBindingImpl;
import com.dalsavel.metaverseimg.databinding.ColorfulBottomSheetBindingImpl;
import com.dalsavel.metaverseimg.databinding.FindPhoneAcyivityLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ForgotPasswordAcyivityLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.FragmentShareDynamicBindingImpl;
import com.dalsavel.metaverseimg.databinding.FragmentShareDynamicDefaultBindingImpl;
import com.dalsavel.metaverseimg.databinding.IncludeEmptyCommonLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.IncludeLayoutNoNetworkPageBindingImpl;
import com.dalsavel.metaverseimg.databinding.ItemMetaExplorePageBindingImpl;
import com.dalsavel.metaverseimg.databinding.ItemPoiCardViewBindingImpl;
import com.dalsavel.metaverseimg.databinding.ItemShowDrawerViewBindingImpl;
import com.dalsavel.metaverseimg.databinding.LoginActivityLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.MapViewMainBindingImpl;
import com.dalsavel.metaverseimg.databinding.PayResultBindingImpl;
import com.dalsavel.metaverseimg.databinding.PopupMobileBlockBindingImpl;
import com.dalsavel.metaverseimg.databinding.ToolbarLayoutBindingImpl;
import com.dalsavel.metaverseimg.databinding.ToolbarLayoutBlackBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the framework's DataBinderMapper and has no instance fields, so every instance behaves
 * the same and reads the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 48, one per layout, in alphabetical order of the layout names.
   * They serve only as switch labels in getDataBinder and, being private, never leave this class.
   */
  private static final int LAYOUT_ACTIVITYABOUTLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTUNREGISTERLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYADDPRODUCT = 4;

  private static final int LAYOUT_ACTIVITYALTERPWD = 5;

  private static final int LAYOUT_ACTIVITYDEVICEMANAGER = 6;

  private static final int LAYOUT_ACTIVITYEDITSIGNATURE = 7;

  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 8;

  private static final int LAYOUT_ACTIVITYHEADPORTRAITCROP = 9;

  private static final int LAYOUT_ACTIVITYLAUNCHLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 11;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 12;

  private static final int LAYOUT_ACTIVITYOPINIONBACKLAYOUT = 13;

  private static final int LAYOUT_ACTIVITYPERSONALSETTING = 14;

  private static final int LAYOUT_ACTIVITYPREADDPRODUCT = 15;

  private static final int LAYOUT_ACTIVITYPRESEARCH = 16;

  private static final int LAYOUT_ACTIVITYPWDVERIFYLAYOUT = 17;

  private static final int LAYOUT_ACTIVITYQUERYMASCOT = 18;

  private static final int LAYOUT_ACTIVITYRESETMOBILELAYOUT = 19;

  private static final int LAYOUT_ACTIVITYRESETPWDLAYOUT = 20;

  private static final int LAYOUT_ACTIVITYRESETVERIFYLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYSCANVIEW = 22;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 23;

  private static final int LAYOUT_ACTIVITYSETTINGLAYOUT = 24;

  private static final int LAYOUT_ACTIVITYSHREDIMAGELAYOUT = 25;

  private static final int LAYOUT_ACTIVITYVIDEOVIEW = 26;

  /**
   * activity_web, activity_web_full_screen, activity_web_layout and activity_web_view are four
   * distinct layouts with constants 27 to 30. They share a name prefix, but each has its own tag,
   * case and binding class.
   */
  private static final int LAYOUT_ACTIVITYWEB = 27;

  private static final int LAYOUT_ACTIVITYWEBFULLSCREEN = 28;

  private static final int LAYOUT_ACTIVITYWEBLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 30;

  private static final int LAYOUT_AGREEMENTPRIVACYLAYOUT = 31;

  private static final int LAYOUT_AGREEMENTPRIVACYLAYOUTPOPUP = 32;

  private static final int LAYOUT_COLORFULBOTTOMSHEET = 33;

  /**
   * The spelling "acyivity" recurs in the R.layout field, the tag string and the binding class
   * name for this layout. All of them must stay identical for the lookups to agree.
   */
  private static final int LAYOUT_FINDPHONEACYIVITYLAYOUT = 34;

  private static final int LAYOUT_FORGOTPASSWORDACYIVITYLAYOUT = 35;

  private static final int LAYOUT_FRAGMENTSHAREDYNAMIC = 36;

  private static final int LAYOUT_FRAGMENTSHAREDYNAMICDEFAULT = 37;

  private static final int LAYOUT_INCLUDEEMPTYCOMMONLAYOUT = 38;

  private static final int LAYOUT_INCLUDELAYOUTNONETWORKPAGE = 39;

  private static final int LAYOUT_ITEMMETAEXPLOREPAGE = 40;

  private static final int LAYOUT_ITEMPOICARDVIEW = 41;

  private static final int LAYOUT_ITEMSHOWDRAWERVIEW = 42;

  private static final int LAYOUT_LOGINACTIVITYLAYOUT = 43;

  private static final int LAYOUT_MAPVIEWMAIN = 44;

  private static final int LAYOUT_PAYRESULT = 45;

  private static final int LAYOUT_POPUPMOBILEBLOCK = 46;

  private static final int LAYOUT_TOOLBARLAYOUT = 47;

  /**
   * 48 is both the highest local id and the number of layouts, and it is also the initial capacity
   * given to both layout tables.
   */
  private static final int LAYOUT_TOOLBARLAYOUTBLACK = 48;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. This lets the switch
   * work on the dense range 1..48, whatever values the resource ids themselves have.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table. A
    // layout left out of these puts makes getDataBinder return null for it, even if its switch
    // case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_about_layout, LAYOUT_ACTIVITYABOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_account_layout, LAYOUT_ACTIVITYACCOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_account_unregister_layout, LAYOUT_ACTIVITYACCOUNTUNREGISTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_add_product, LAYOUT_ACTIVITYADDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_alter_pwd, LAYOUT_ACTIVITYALTERPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_device_manager, LAYOUT_ACTIVITYDEVICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_edit_signature, LAYOUT_ACTIVITYEDITSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_edit_user_info, LAYOUT_ACTIVITYEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_head_portrait_crop, LAYOUT_ACTIVITYHEADPORTRAITCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_launch_layout, LAYOUT_ACTIVITYLAUNCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_opinion_back_layout, LAYOUT_ACTIVITYOPINIONBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_personal_setting, LAYOUT_ACTIVITYPERSONALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_pre_add_product, LAYOUT_ACTIVITYPREADDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_pre_search, LAYOUT_ACTIVITYPRESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_pwd_verify_layout, LAYOUT_ACTIVITYPWDVERIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_query_mascot, LAYOUT_ACTIVITYQUERYMASCOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_reset_mobile_layout, LAYOUT_ACTIVITYRESETMOBILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_reset_pwd_layout, LAYOUT_ACTIVITYRESETPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_reset_verify_layout, LAYOUT_ACTIVITYRESETVERIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_scan_view, LAYOUT_ACTIVITYSCANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_setting_layout, LAYOUT_ACTIVITYSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_shred_image_layout, LAYOUT_ACTIVITYSHREDIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_video_view, LAYOUT_ACTIVITYVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_web_full_screen, LAYOUT_ACTIVITYWEBFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_web_layout, LAYOUT_ACTIVITYWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // The layout and its popup variant are separate resources with separate entries. If two puts
    // used the same resource id, the later one would overwrite the earlier constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.agreement_privacy_layout, LAYOUT_AGREEMENTPRIVACYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.agreement_privacy_layout_popup, LAYOUT_AGREEMENTPRIVACYLAYOUTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.colorful_bottom_sheet, LAYOUT_COLORFULBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.find_phone_acyivity_layout, LAYOUT_FINDPHONEACYIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.forgot_password_acyivity_layout, LAYOUT_FORGOTPASSWORDACYIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.fragment_share_dynamic, LAYOUT_FRAGMENTSHAREDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.fragment_share_dynamic_default, LAYOUT_FRAGMENTSHAREDYNAMICDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.include_empty_common_layout, LAYOUT_INCLUDEEMPTYCOMMONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.include_layout_no_network_page, LAYOUT_INCLUDELAYOUTNONETWORKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.item_meta_explore_page, LAYOUT_ITEMMETAEXPLOREPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.item_poi_card_view, LAYOUT_ITEMPOICARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.item_show_drawer_view, LAYOUT_ITEMSHOWDRAWERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.login_activity_layout, LAYOUT_LOGINACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.map_view_main, LAYOUT_MAPVIEWMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.pay_result, LAYOUT_PAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.popup_mobile_block, LAYOUT_POPUPMOBILEBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
    // Last of the 48 pairs, matching the 48 constants and the 48 switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalsavel.metaverseimg.R.layout.toolbar_layout_black, LAYOUT_TOOLBARLAYOUTBLACK);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.pay_result maps to 45 and the
   * switch picks LAYOUT_PAYRESULT; if the root's tag is exactly "layout/pay_result_0", a new
   * PayResultBindingImpl wrapping that view is returned. An unknown id returns null, a known id
   * with a null tag throws RuntimeException, and a known id with any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. Because no local constant is 0, a result of
    // 0 means layoutId is not one of the 48 layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view is touched only past this check. An unknown id with a null view therefore returns
    // null rather than throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case. A tag that is not a String, such as an
      // Integer, never equals the expected literal, so it reaches that case's
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch, so this message does not name the layout. A
      // present but wrong tag gets the per-layout message inside the case instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is one case for each local id from 1 to 48 and no default branch. Since the lookup
      // can only return 0 or one of these ids, every value reaching the switch has a case, and
      // each case returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTLAYOUT: {
          // Every case follows this pattern: the literal is "layout/" plus the resource name plus
          // "_0". It must match the key stored for the same layout in InnerLayoutIdLookup, or
          // getLayoutId and this method will disagree about the tag.
          if ("layout/activity_about_layout_0".equals(tag)) {
            return new ActivityAboutLayoutBindingImpl(component, view);
          }
          // The received tag is joined into the message through its toString. This helps identify
          // a root view that was inflated from a different layout than layoutId names.
          throw new IllegalArgumentException("The tag for activity_about_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTLAYOUT: {
          if ("layout/activity_account_layout_0".equals(tag)) {
            return new ActivityAccountLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTUNREGISTERLAYOUT: {
          if ("layout/activity_account_unregister_layout_0".equals(tag)) {
            return new ActivityAccountUnregisterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_unregister_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPRODUCT: {
          if ("layout/activity_add_product_0".equals(tag)) {
            return new ActivityAddProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALTERPWD: {
          if ("layout/activity_alter_pwd_0".equals(tag)) {
            return new ActivityAlterPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alter_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMANAGER: {
          if ("layout/activity_device_manager_0".equals(tag)) {
            return new ActivityDeviceManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSIGNATURE: {
          if ("layout/activity_edit_signature_0".equals(tag)) {
            return new ActivityEditSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERINFO: {
          if ("layout/activity_edit_user_info_0".equals(tag)) {
            return new ActivityEditUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
        }
        // Case order follows the constant values but has no effect on which case runs. A switch on
        // int jumps by value, so a new case may go anywhere as long as its label is unique.
        case  LAYOUT_ACTIVITYHEADPORTRAITCROP: {
          if ("layout/activity_head_portrait_crop_0".equals(tag)) {
            return new ActivityHeadPortraitCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_head_portrait_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHLAYOUT: {
          if ("layout/activity_launch_layout_0".equals(tag)) {
            return new ActivityLaunchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new ActivityMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPINIONBACKLAYOUT: {
          if ("layout/activity_opinion_back_layout_0".equals(tag)) {
            return new ActivityOpinionBackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opinion_back_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALSETTING: {
          if ("layout/activity_personal_setting_0".equals(tag)) {
            return new ActivityPersonalSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREADDPRODUCT: {
          if ("layout/activity_pre_add_product_0".equals(tag)) {
            return new ActivityPreAddProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_add_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRESEARCH: {
          if ("layout/activity_pre_search_0".equals(tag)) {
            return new ActivityPreSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPWDVERIFYLAYOUT: {
          if ("layout/activity_pwd_verify_layout_0".equals(tag)) {
            return new ActivityPwdVerifyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pwd_verify_layout is invalid. Received: " + tag);
        }
        // Example: R.layout.activity_query_mascot was stored under local id 18 in the table above,
        // so this case is reached only when that resource id is passed in.
        case  LAYOUT_ACTIVITYQUERYMASCOT: {
          if ("layout/activity_query_mascot_0".equals(tag)) {
            return new ActivityQueryMascotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_mascot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETMOBILELAYOUT: {
          if ("layout/activity_reset_mobile_layout_0".equals(tag)) {
            return new ActivityResetMobileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_mobile_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPWDLAYOUT: {
          if ("layout/activity_reset_pwd_layout_0".equals(tag)) {
            return new ActivityResetPwdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_pwd_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETVERIFYLAYOUT: {
          if ("layout/activity_reset_verify_layout_0".equals(tag)) {
            return new ActivityResetVerifyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_verify_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANVIEW: {
          if ("layout/activity_scan_view_0".equals(tag)) {
            return new ActivityScanViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGLAYOUT: {
          if ("layout/activity_setting_layout_0".equals(tag)) {
            return new ActivitySettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHREDIMAGELAYOUT: {
          if ("layout/activity_shred_image_layout_0".equals(tag)) {
            return new ActivityShredImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shred_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIEW: {
          if ("layout/activity_video_view_0".equals(tag)) {
            return new ActivityVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
        }
        // Exact equality matters here. "layout/activity_web_0" must not match the tags of
        // activity_web_layout, activity_web_full_screen or activity_web_view, which begin with the
        // same characters; a prefix test would confuse them.
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBFULLSCREEN: {
          if ("layout/activity_web_full_screen_0".equals(tag)) {
            return new ActivityWebFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBLAYOUT: {
          if ("layout/activity_web_layout_0".equals(tag)) {
            return new ActivityWebLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AGREEMENTPRIVACYLAYOUT: {
          if ("layout/agreement_privacy_layout_0".equals(tag)) {
            return new AgreementPrivacyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agreement_privacy_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_AGREEMENTPRIVACYLAYOUTPOPUP: {
          if ("layout/agreement_privacy_layout_popup_0".equals(tag)) {
            return new AgreementPrivacyLayoutPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agreement_privacy_layout_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_COLORFULBOTTOMSHEET: {
          if ("layout/colorful_bottom_sheet_0".equals(tag)) {
            return new ColorfulBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colorful_bottom_sheet is invalid. Received: " + tag);
        }
        // The tag literal keeps the same "acyivity" spelling as the resource. Correcting only this
        // string would make every view of this layout fail with IllegalArgumentException.
        case  LAYOUT_FINDPHONEACYIVITYLAYOUT: {
          if ("layout/find_phone_acyivity_layout_0".equals(tag)) {
            return new FindPhoneAcyivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_phone_acyivity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORDACYIVITYLAYOUT: {
          if ("layout/forgot_password_acyivity_layout_0".equals(tag)) {
            return new ForgotPasswordAcyivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password_acyivity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDYNAMIC: {
          if ("layout/fragment_share_dynamic_0".equals(tag)) {
            return new FragmentShareDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDYNAMICDEFAULT: {
          if ("layout/fragment_share_dynamic_default_0".equals(tag)) {
            return new FragmentShareDynamicDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_dynamic_default is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEMPTYCOMMONLAYOUT: {
          if ("layout/include_empty_common_layout_0".equals(tag)) {
            return new IncludeEmptyCommonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_empty_common_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTNONETWORKPAGE: {
          if ("layout/include_layout_no_network_page_0".equals(tag)) {
            return new IncludeLayoutNoNetworkPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_no_network_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMETAEXPLOREPAGE: {
          if ("layout/item_meta_explore_page_0".equals(tag)) {
            return new ItemMetaExplorePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_meta_explore_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOICARDVIEW: {
          if ("layout/item_poi_card_view_0".equals(tag)) {
            return new ItemPoiCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWDRAWERVIEW: {
          if ("layout/item_show_drawer_view_0".equals(tag)) {
            return new ItemShowDrawerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_show_drawer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYLAYOUT: {
          if ("layout/login_activity_layout_0".equals(tag)) {
            return new LoginActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPVIEWMAIN: {
          if ("layout/map_view_main_0".equals(tag)) {
            return new MapViewMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_view_main is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYRESULT: {
          if ("layout/pay_result_0".equals(tag)) {
            return new PayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMOBILEBLOCK: {
          if ("layout/popup_mobile_block_0".equals(tag)) {
            return new PopupMobileBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_mobile_block is invalid. Received: " + tag);
        }
        // toolbar_layout and toolbar_layout_black are separate layouts. A root whose tag names one
        // is rejected when the other's id is passed, because the strings differ.
        case  LAYOUT_TOOLBARLAYOUT: {
          if ("layout/toolbar_layout_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLAYOUTBLACK: {
          if ("layout/toolbar_layout_black_0".equals(tag)) {
            return new ToolbarLayoutBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout_black is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every case inside the switch returns or throws.
    // Callers get null for layouts this mapper does not register.
    return null;
  }

  /**
   * Overload taking several root views. A null or empty array returns null at once. For a
   * registered id it reads only the first view's tag and throws if that tag is null. Every other
   * path returns null, including a registered id with a non-null tag, since no layout is
   * constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the remaining elements of the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/pay_result_0" comes back as
   * R.layout.pay_result. A null tag and an unknown tag both give 0, the same value the forward
   * lookup uses for absence.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but none is stored. The early return therefore gives the
    // same 0 the lookup would, without touching the holder class.
    if (tag == null) {
      return 0;
    }
    // Reading the field of the nested holder class means InnerLayoutIdLookup's table is built on
    // the first call here, not when DataBinderMapperImpl itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing that null into int would throw
    // NullPointerException. The conditional maps it to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. Only id 0 is stored, as "_all". SparseArray.get
   * returns null for any other id, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding one fresh instance of the androidx base adapters
   * mapper. This class keeps no reference to the list or the mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id table. As a static nested class, it is initialized only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings straight to R.layout ids, skipping the local constants. Its 48 keys are the
   * same literals getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Adding a layout means a new put here, a new constant and put in the outer table, and a new
      // switch case, all using the same name. A layout registered in the outer table but missing
      // here still binds, but getLayoutId returns 0 for its tag.
      sKeys.put("layout/activity_about_layout_0", com.dalsavel.metaverseimg.R.layout.activity_about_layout);
      sKeys.put("layout/activity_account_layout_0", com.dalsavel.metaverseimg.R.layout.activity_account_layout);
      sKeys.put("layout/activity_account_unregister_layout_0", com.dalsavel.metaverseimg.R.layout.activity_account_unregister_layout);
      sKeys.put("layout/activity_add_product_0", com.dalsavel.metaverseimg.R.layout.activity_add_product);
      sKeys.put("layout/activity_alter_pwd_0", com.dalsavel.metaverseimg.R.layout.activity_alter_pwd);
      sKeys.put("layout/activity_device_manager_0", com.dalsavel.metaverseimg.R.layout.activity_device_manager);
      sKeys.put("layout/activity_edit_signature_0", com.dalsavel.metaverseimg.R.layout.activity_edit_signature);
      sKeys.put("layout/activity_edit_user_info_0", com.dalsavel.metaverseimg.R.layout.activity_edit_user_info);
      sKeys.put("layout/activity_head_portrait_crop_0", com.dalsavel.metaverseimg.R.layout.activity_head_portrait_crop);
      sKeys.put("layout/activity_launch_layout_0", com.dalsavel.metaverseimg.R.layout.activity_launch_layout);
      sKeys.put("layout/activity_my_collection_0", com.dalsavel.metaverseimg.R.layout.activity_my_collection);
      sKeys.put("layout/activity_notification_0", com.dalsavel.metaverseimg.R.layout.activity_notification);
      sKeys.put("layout/activity_opinion_back_layout_0", com.dalsavel.metaverseimg.R.layout.activity_opinion_back_layout);
      sKeys.put("layout/activity_personal_setting_0", com.dalsavel.metaverseimg.R.layout.activity_personal_setting);
      sKeys.put("layout/activity_pre_add_product_0", com.dalsavel.metaverseimg.R.layout.activity_pre_add_product);
      sKeys.put("layout/activity_pre_search_0", com.dalsavel.metaverseimg.R.layout.activity_pre_search);
      sKeys.put("layout/activity_pwd_verify_layout_0", com.dalsavel.metaverseimg.R.layout.activity_pwd_verify_layout);
      sKeys.put("layout/activity_query_mascot_0", com.dalsavel.metaverseimg.R.layout.activity_query_mascot);
      sKeys.put("layout/activity_reset_mobile_layout_0", com.dalsavel.metaverseimg.R.layout.activity_reset_mobile_layout);
      sKeys.put("layout/activity_reset_pwd_layout_0", com.dalsavel.metaverseimg.R.layout.activity_reset_pwd_layout);
      sKeys.put("layout/activity_reset_verify_layout_0", com.dalsavel.metaverseimg.R.layout.activity_reset_verify_layout);
      sKeys.put("layout/activity_scan_view_0", com.dalsavel.metaverseimg.R.layout.activity_scan_view);
      sKeys.put("layout/activity_search_result_0", com.dalsavel.metaverseimg.R.layout.activity_search_result);
      sKeys.put("layout/activity_setting_layout_0", com.dalsavel.metaverseimg.R.layout.activity_setting_layout);
      sKeys.put("layout/activity_shred_image_layout_0", com.dalsavel.metaverseimg.R.layout.activity_shred_image_layout);
      sKeys.put("layout/activity_video_view_0", com.dalsavel.metaverseimg.R.layout.activity_video_view);
      sKeys.put("layout/activity_web_0", com.dalsavel.metaverseimg.R.layout.activity_web);
      sKeys.put("layout/activity_web_full_screen_0", com.dalsavel.metaverseimg.R.layout.activity_web_full_screen);
      sKeys.put("layout/activity_web_layout_0", com.dalsavel.metaverseimg.R.layout.activity_web_layout);
      sKeys.put("layout/activity_web_view_0", com.dalsavel.metaverseimg.R.layout.activity_web_view);
      sKeys.put("layout/agreement_privacy_layout_0", com.dalsavel.metaverseimg.R.layout.agreement_privacy_layout);
      sKeys.put("layout/agreement_privacy_layout_popup_0", com.dalsavel.metaverseimg.R.layout.agreement_privacy_layout_popup);
      sKeys.put("layout/colorful_bottom_sheet_0", com.dalsavel.metaverseimg.R.layout.colorful_bottom_sheet);
      sKeys.put("layout/find_phone_acyivity_layout_0", com.dalsavel.metaverseimg.R.layout.find_phone_acyivity_layout);
      sKeys.put("layout/forgot_password_acyivity_layout_0", com.dalsavel.metaverseimg.R.layout.forgot_password_acyivity_layout);
      sKeys.put("layout/fragment_share_dynamic_0", com.dalsavel.metaverseimg.R.layout.fragment_share_dynamic);
      sKeys.put("layout/fragment_share_dynamic_default_0", com.dalsavel.metaverseimg.R.layout.fragment_share_dynamic_default);
      sKeys.put("layout/include_empty_common_layout_0", com.dalsavel.metaverseimg.R.layout.include_empty_common_layout);
      sKeys.put("layout/include_layout_no_network_page_0", com.dalsavel.metaverseimg.R.layout.include_layout_no_network_page);
      sKeys.put("layout/item_meta_explore_page_0", com.dalsavel.metaverseimg.R.layout.item_meta_explore_page);
      sKeys.put("layout/item_poi_card_view_0", com.dalsavel.metaverseimg.R.layout.item_poi_card_view);
      sKeys.put("layout/item_show_drawer_view_0", com.dalsavel.metaverseimg.R.layout.item_show_drawer_view);
      sKeys.put("layout/login_activity_layout_0", com.dalsavel.metaverseimg.R.layout.login_activity_layout);
      sKeys.put("layout/map_view_main_0", com.dalsavel.metaverseimg.R.layout.map_view_main);
      sKeys.put("layout/pay_result_0", com.dalsavel.metaverseimg.R.layout.pay_result);
      sKeys.put("layout/popup_mobile_block_0", com.dalsavel.metaverseimg.R.layout.popup_mobile_block);
      sKeys.put("layout/toolbar_layout_0", com.dalsavel.metaverseimg.R.layout.toolbar_layout);
      // A repeated key would overwrite the earlier value silently, so each tag string appears
      // once.
      sKeys.put("layout/toolbar_layout_black_0", com.dalsavel.metaverseimg.R.layout.toolbar_layout_black);
    }
  }
}
