/*
 * Runs phone-number one-key login through the JVerification SDK and falls back to LoginActivity
 * whenever that path is left or fails. oneKeyLogin builds the auth-page look in setOneKeyLoginUI,
 * starts loginAuth, and on the SDK's 6000 code passes the token to a fresh OneKeyLoginPresenter.
 * The presenter calls back into the three-argument oneKeyLogin, which stores the user data, closes
 * the auth page and posts the LoginModel on EventBus. One shared instance holds mAction, startTime
 * and isOtherLogin, which the SDK callback and the nav bar's click listeners read later. The
 * remaining public methods walk a view tree to log it, restyle checkboxes or find a SurfaceView.
 */
package com.pet.cnn.ui.login.jpush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.util.SystemUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class LoginUtils implements OneKeyLoginView{
    /**
     * Shared instance made on first getInstance call; its fields outlive a single login attempt,
     * so values from an earlier attempt stay until overwritten.
     */
    static LoginUtils loginUtils;
    /**
     * Set true by the nav bar's right button before it dismisses the auth page, reset to false by
     * startLogin, and tested in the loginAuth callback's 6002 branch.
     */
    private boolean isOtherLogin;
    /**
     * Replaced on every oneKeyLogin call, because the presenter detaches this view after its one
     * response or error.
     */
    private OneKeyLoginPresenter mPresenter;
    /**
     * Action of the latest oneKeyLogin call; the nav right button and the listener overload of
     * oneKeyLogin forward it as the "loginAction" extra.
     */
    private int mAction;
    /**
     * Wall-clock millis set only by startLogin; the timing logs subtract it, e.g. startTime 1000
     * and a log at 1350 prints 350.
     */
    private long startTime;

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static LoginUtils getInstance(){
        if (loginUtils==null){
            loginUtils=new LoginUtils();
        }
        return loginUtils;
    }

    /**
     * Resets the timer and the other-login flag, then opens LoginActivity directly with the action
     * under "loginAction", the extra key every fallback in this class uses; the SDK auth page is
     * not involved here.
     */
    public void startLogin(Activity activity,final int action) {
        startTime=System.currentTimeMillis();
        isOtherLogin=false;
        Intent intent=new Intent(activity, LoginActivity.class);
        intent.putExtra("loginAction", action);
        activity.startActivity(intent);
    }

    /**
     * Order matters: mAction and the presenter are set first because the callbacks below use them,
     * and setOneKeyLoginUI registers the UI config before loginAuth opens the auth page.
     */
    private void oneKeyLogin(Activity activity, final int action) {
        mAction=action;
        mPresenter = new OneKeyLoginPresenter(this);
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true); //设置登录完成后是否自动关闭授权页
        settings.setTimeout(5*1000);//设置超时时间，单位毫秒
        // Only logs auth-page events; no login decision depends on them.
        settings.setAuthPageEventListener(  new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                MetaLogs.e("TAG", "cmd : " + cmd + ", msg : " + msg);
            }
        });

        setOneKeyLoginUI(activity);
        MetaLogs.e("LoginUITime:"+(System.currentTimeMillis()-startTime));

        // On code 6000 the msg argument carries the login token, as the log line labels it.
        JVerificationInterface.loginAuth(MetaApp.mContext, settings, (code, msg, operator) -> {
            MetaLogs.e("TAG", "code=" + code + ", token=" + msg + " ,operator=" + operator);
            // The token goes to the server through the presenter, together with the activity and
            // action the view callback needs later.
            if (code == 6000) {//success
                mPresenter.oneKeyLogin(msg,activity,action);
                MetaLogs.e("AuthTime:"+(System.currentTimeMillis()-startTime));
            }else if (code==6001){
                Intent intent=new Intent(activity, LoginActivity.class);
                intent.putExtra("loginAction", action);
                activity.startActivity(intent);
            }else if (code==6002){
                if (!isOtherLogin){
                }
            }
        });

        JVerificationInterface.dismissLoginAuthActivity(false, (code, message) -> {
        });//关闭授权页面

    }

    private void setOneKeyLoginUI(Activity activity) {
        //设置授权页面背景视频
        String path = "android.resource://"+activity.getPackageName()+"/2131689473";
        // Two linked privacy entries in display order; the third argument is empty for the first
        // and "和" (and) for the second.
        List<PrivacyBean> mPrivacyList = new ArrayList<>();
        mPrivacyList.add(new PrivacyBean("《用户协议》", MetaL.UserAgreement, ""));
        mPrivacyList.add(new PrivacyBean("《隐私政策》", MetaL.PrivacyPolicy, "和"));
        TextView slogan = setLoginSlogan(activity);
        setLoginOther(activity);
        // This button is handed to setPrivacyNavReturnBtn for the privacy page.
        ImageView returnBtn = setPrivacy(activity);
        // Custom-view toast placed at the top, 320 px down, and passed to enableHintToast below.
        Toast toast = new Toast(activity);
        toast.setView(getToastView());
        toast.setGravity(Gravity.TOP, 0, 320);

        //设置授权界面相关UI
        JVerifyUIConfig config = new JVerifyUIConfig.Builder()
                .addCustomView(getNavView(activity),false,new JVerifyUIClickCallback() {
                    // Left empty because getNavView attaches its own listeners to the back and
                    // right buttons inside this view.
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .setVirtualButtonTransparent(true)
                .setNavColor(activity.getResources().getColor(R.color.textColorPrimary))
                .setNavReturnBtnHeight(200)
                .setNavHidden(true)
                .setNavText("")
                .setNavReturnImgPath("selector_back_black")
                .setLogoWidth(54)
                .setLogoHeight(54)
                .setLogoHidden(true)
                .addCustomView(slogan,false,(context, view) -> {})
                .setAuthBGVideoPath(path,null)
                .setLoadingView(null,null)

                //设置登录按钮文字文字大小
                .setLogBtnTextSize(18)
                //设置登录按钮高度和宽度
                .setLogBtnHeight(52)
                .setLogBtnWidth(284)
                //设置登录按钮文字颜色
                .setLogBtnTextColor(activity.getResources().getColor(R.color.textColorPrimary))
                //设置登录按钮文字
                .setLogBtnText("一键登录/注册")
                //设置登录按钮图片
                .setLogBtnImgPath("selector_log_btn_img_path")
                //设置登录按钮文字是否加粗
                .setLogBtnTextBold(true)
                .setLogBtnBottomOffsetY(219)
                .setSloganBottomOffsetY(295)

                .setSloganTextColor(activity.getResources().getColor(R.color.color_FFD8D8D8))
                .setSloganTextSize(12)
                .setNumberColor(activity.getResources().getColor(R.color.textColorPrimary))
                .setNumberSize(26)
                .setNumberFieldOffsetBottomY(314)
                .setPrivacyOffsetX(65)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyNameAndUrlBeanList(mPrivacyList)
                //隐私栏是否显示书名号
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNavReturnBtn(returnBtn)
                .setPrivacyText("同意","并使用本机号码登录")
                .setPrivacyCheckboxHidden(false)
                .setPrivacyTextSize(12)
                .setUncheckedImgPath("selector_privacy_unchecked")
                .setCheckedImgPath("selector_privacy_checked")
                .setPrivacyState(false)
                .setPrivacyTextBold(false)
                .setPrivacyCheckboxSize(20)
                .setPrivacyCheckboxInCenter(false)
                .enableHintToast(true,toast)
                .setPrivacyNavColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.colorPrimary))
                .setAppPrivacyColor(activity.getResources().getColor(R.color.textColorPrimary),activity.getResources().getColor(R.color.textColorPrimary))
                //入场和退场动画
                .overridePendingTransition(R.anim.anim_jg_window_enter,R.anim.anim_jg_window_exit)
                .build();
        // Registers the config globally with the SDK; loginAuth in oneKeyLogin runs after this
        // call, so the auth page it opens uses this config.
        JVerificationInterface.setCustomUIWithConfig(config);

    }

    /**
     * Inflates the toast layout with the application context and no parent, so it has no layout
     * params from a container.
     */
    private View getToastView() {
        View view = View.inflate(MetaApp.mContext, R.layout.toast_layout_privacy,null);
        return view;
    }

    /**
     * Nav bar. The "dalsaVelNav" spacer is resized to the real status bar height. Back only closes
     * the auth page. The right button switches to LoginActivity, carrying mAction.
     */
    private RelativeLayout getNavView(Activity activity) {
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(activity,R.layout.layout_jverify_nav,null);
        View viewById = relativeLayout.findViewById(R.id.viewStatus);
        viewById.setTag("dalsaVelNav");
        // Height is in pixels, straight from the status bar height, so the nav content starts
        // below the status bar.
        viewById.getLayoutParams().height = SystemUtils.getStatusBarHeight(activity);
        relativeLayout.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        relativeLayout.findViewById(R.id.ivRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismissing the auth page; the loginAuth callback's 6002 branch reads
                // this flag.
                isOtherLogin=true;
                JVerificationInterface.dismissLoginAuthActivity();
                Intent intent=new Intent(activity, LoginActivity.class);
                // Uses the mAction field rather than a parameter, so it forwards the action of the
                // most recent oneKeyLogin call.
                intent.putExtra("loginAction", mAction);
                activity.startActivity(intent);
            }
        });
        return relativeLayout;
    }

    /**
     * Builds the privacy page's back button: a white arrow, 55 by 55 px, with a 23 px left and 45
     * px top margin.
     */
    @SuppressLint("NewApi")
    @NotNull
    private ImageView setPrivacy(Activity activity) {
        //隐私页返回按钮ImageView
        ImageView returnBtn = new ImageView(activity);
        returnBtn.setImageResource(R.mipmap.back_arrow_white);
        //设置自定义控件属性及各种交互
        RelativeLayout.LayoutParams returnBtnlp = new RelativeLayout.LayoutParams(55, 55);
        returnBtn.setLayoutParams(returnBtnlp);
        // The view holds this same params object, so margins set after setLayoutParams still apply
        // when it is laid out.
        returnBtnlp.leftMargin = 23;
        returnBtnlp.topMargin = 45;
        return returnBtn;
    }

    /**
     * Builds a full-width, centred, empty 17 dp TextView added to the auth page as a custom view.
     */
    @NotNull
    private TextView setLoginSlogan(Activity activity) {
        //自定义slogan控件
        TextView slogan = new TextView(activity);
        slogan.setText("");
        slogan.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
        slogan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        //设置自定义控件属性及各种交互
        RelativeLayout.LayoutParams sloganLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        sloganLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        slogan.setLayoutParams(sloganLp);
        slogan.setGravity(Gravity.CENTER);
        // The copy starts from width and height only, with zero margins, so the bottom margin ends
        // up as 0 plus dip2px(79), the same as the top.
        ViewGroup.MarginLayoutParams sloganLp1 =new ViewGroup.MarginLayoutParams(slogan.getLayoutParams());
        sloganLp1.setMargins(sloganLp1.leftMargin, DisplayUtil.dip2px(activity,79), sloganLp1.rightMargin, sloganLp1.bottomMargin+DisplayUtil.dip2px(activity,79));
        // Wraps the margins back into RelativeLayout params because the auth page hosts custom
        // views in a RelativeLayout-based config.
        slogan.setLayoutParams(new RelativeLayout.LayoutParams(sloganLp1));
        return slogan;
    }

    /**
     * Builds a container holding the "other login" text with its icon on the right, pushed down by
     * a 405 dp top margin and given a 405 dp bottom margin.
     */
    private RelativeLayout setLoginOther(Activity activity) {
        RelativeLayout relativeLayout=new RelativeLayout(activity);
        RelativeLayout.LayoutParams alp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(alp);


        //自定义其他登录方式控件
        TextView otherLogin = new TextView(activity);
        otherLogin.setText(R.string.txt_one_key_login_other);
        otherLogin.setTextColor(activity.getResources().getColor(R.color.white_70));
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        otherLogin.setCompoundDrawablesWithIntrinsicBounds( null,null,activity.getResources().getDrawable(R.mipmap.one_key_login_other),null);
        otherLogin.setCompoundDrawablePadding(DisplayUtil.dip2px(activity,5));

        //设置自定义控件属性及各种交互
        RelativeLayout.LayoutParams wpLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, so this centres the text horizontally.
        wpLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        otherLogin.setLayoutParams(wpLp);
        otherLogin.setGravity(Gravity.CENTER);
        // Same copy-then-wrap pattern as the slogan, but applied to the container, whose copied
        // margins also start at zero.
        ViewGroup.MarginLayoutParams wpLp1 =new ViewGroup.MarginLayoutParams(relativeLayout.getLayoutParams());
        wpLp1.setMargins(wpLp1.leftMargin, DisplayUtil.dip2px(activity,405), wpLp1.rightMargin, wpLp1.bottomMargin+DisplayUtil.dip2px(activity,405));
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(wpLp1));
        relativeLayout.addView(otherLogin);
        return relativeLayout;
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void netWorkError(int tag) {
    }

    /**
     * On server code 200 it saves the user, closes the auth page, clears "isAccountWhatShow" and
     * posts the result; any other code falls back to LoginActivity with the same action.
     */
    @Override
    public void oneKeyLogin(LoginModel result,Activity activity,int intentAction) {
        if (result.code ==200){
            MetaLogs.e("LoginTime:"+(System.currentTimeMillis()-startTime));
            saveUserInfo(result);
            JVerificationInterface.dismissLoginAuthActivity();
            SPUtil.putBoolean("isAccountWhatShow",false);
            // Stamped onto the result before posting, since subscribers receive this same object
            // and can read which action started the login.
            result.intentAction=intentAction;
            EventBus.getDefault().post(result);

        }else{
            Intent intent=new Intent(activity, LoginActivity.class);
            intent.putExtra("loginAction", intentAction);
            activity.startActivity(intent);
        }
    }

    /**
     * Same success and fallback steps as the other overload, but the fallback uses the mAction
     * field and the posted result keeps whatever intentAction it already had.
     */
    @Override
    public void oneKeyLogin(LoginModel result, Activity activity, final OneKeyLoginListener listener){
        if (result.code == 200) {
            saveUserInfo(result);
            JVerificationInterface.dismissLoginAuthActivity();
            EventBus.getDefault().post(result);
            SPUtil.putBoolean("isAccountWhatShow",false);
        }else{
            Intent intent=new Intent(activity, LoginActivity.class);
            intent.putExtra("loginAction", mAction);
            activity.startActivity(intent);
        }
    }

    /**
     * Copies the token and member fields into UserInfoManager; result.result and its memberInfo
     * must be non-null or this throws.
     */
    private void saveUserInfo(LoginModel result){
        UserInfoManager.getInstance().updateToken(result.result.token);
        UserInfoManager.getInstance().updateUserId(result.result.memberInfo.id);
        UserInfoManager.getInstance().updateUserPhone(result.result.memberInfo.mobile);
        UserInfoManager.getInstance().updateUserName(result.result.memberInfo.nickName);
        UserInfoManager.getInstance().updateUserSex(result.result.memberInfo.sex);
        UserInfoManager.getInstance().updateUserIcon(result.result.memberInfo.avatar);
        // Third-party login is true exactly when thirdCnnOpenId is non-empty; that same id is then
        // stored as the union id through getStringIfEmpty.
        UserInfoManager.getInstance().updateIsThirdLogin(!MetaStringUtils.isEmpty(result.result.memberInfo.thirdCnnOpenId));
        UserInfoManager.getInstance().updateWxUnionId(MetaStringUtils.getStringIfEmpty(result.result.memberInfo.thirdCnnOpenId));
        UserInfoManager.getInstance().updateHasPwd(result.result.memberInfo.hasPassword);
    }

    /**
     * Recursive pre-order walk logging each view's class, tag and id; recursion depth equals the
     * tree depth.
     */
    public void recursionPrint(View view){
        MetaLogs.debug("childName",view.getClass().getName());
        MetaLogs.debug("childName",view.getTag()+"--"+view.getId());
        // For each CheckBox it lifts a LinearLayout-placed box by dp2px(-1) and sets its
        // grandparent's background to black_50, so the box must sit at least two View levels below
        // the root.
        if (view instanceof CheckBox){
            View parent1 = (View) view.getParent();
            View parent = (View) parent1.getParent();

            if (view.getLayoutParams() instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.topMargin=DisplayUtil.dp2px(-1);
            }
            parent.setBackgroundColor(view.getContext().getResources().getColor(R.color.black_50));
        }

        if (view instanceof ViewGroup){
            ViewGroup viewGroup=(ViewGroup)view;
            //1、遍历出儿子个数
            int count = viewGroup.getChildCount();
            int i = 0;
            for (; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                recursionPrint(child);
            }
        }
    }

    /**
     * Iterative depth-first walk using the LinkedList as a stack; children are pushed in index
     * order and so pop in reverse, e.g. children A, B, C log as C, B, A.
     */
    public void depthFirst(View rootView){

        LinkedList<View>linkedList=new LinkedList<>();
        linkedList.push(rootView);
        while (!linkedList.isEmpty()){
            View pop = linkedList.pop();
            MetaLogs.debug("childName",pop.getTag()+"---"+pop.getClass().getName());
            if (pop instanceof ViewGroup){
                ViewGroup viewGroup=(ViewGroup)pop;
                //1、遍历出儿子个数
                int count = viewGroup.getChildCount();
                int i = 0;
                for (; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    linkedList.push(child);
                }
            }
        }
    }

    /**
     * Same stack walk as depthFirst, returning the first SurfaceView popped, the root included, or
     * null once the stack empties without one.
     */
    public View findTargetView(View rootView){

        LinkedList<View>linkedList=new LinkedList<>();
        linkedList.push(rootView);
        while (!linkedList.isEmpty()){
            View pop = linkedList.pop();
            MetaLogs.debug("childName",pop.getTag()+"---"+pop.getClass().getName());
            if (pop instanceof SurfaceView){
                return pop;
            }
            if (pop instanceof ViewGroup){
                ViewGroup viewGroup=(ViewGroup)pop;
                //1、遍历出儿子个数
                int count = viewGroup.getChildCount();
                int i = 0;
                for (; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    linkedList.push(child);
                }
            }
        }
        return null;
    }



    /**
     * Breadth-first walk over a queue of ViewGroups; each child is logged with its parent's
     * "Name-hashCode" head, and a root that is not a ViewGroup logs only itself.
     */
    public void traverseViewGroup(View parentView){
        View p;
        MetaLogs.debug("currentName",parentView.getClass().getSimpleName()+"-"+ parentView.hashCode());
        if(parentView instanceof  ViewGroup){
             ViewGroup parent = (ViewGroup)parentView;
            LinkedList<ViewGroup> viewQueue = new LinkedList<>();

            // 添加根结点 入队
            viewQueue.add(parent);

            // 从队首取ViewGroup，计算取ViewGroup包含的子View个数
            // 如果为ViewGroup则入队，并打印每个子View的基本信息
            // 循环判条件：队列不为空
            while(!viewQueue.isEmpty()){

                // 1. 从队首取 1个ViewGroup
                ViewGroup child0 = viewQueue.removeFirst();
                p = child0;
                String pname = p.getClass().getSimpleName();



                String head = pname + "-" + p.hashCode();

                // 2. 取ViewGroup包含的子View个数
                for(int j=0 ; j < child0.getChildCount() ; j++){

                    // 逐个取 该ViewGroup中的子View
                    View child = child0.getChildAt(j);
                    if(child instanceof  ViewGroup){
                        // Fetches the same child again at index j, so it queues exactly the
                        // ViewGroup just tested.
                        viewQueue.addLast((ViewGroup)child0.getChildAt(j));
                    }
                    MetaLogs.debug("currentName",child.getClass().getSimpleName()+"-P= "+head);
                }
            }
        }
    }

}
