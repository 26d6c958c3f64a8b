/*
 * Shows a bottom-anchored profile card for one room member, named by actor_id, inside group_id;
 * kick_manager_id and the viewer's user_role also come from the arguments. initView loads the
 * profile when actor_id is positive and shows the manage row for user_role 1 or 2, with the
 * promote button only for role 2. The mute, kick and promote buttons each post a request to the
 * server and dismiss the card at once. After a server status of 1, mute and role changes also
 * apply the same change to the IM group member through TIMGroupManager, using actorId plus 10000
 * as the member id. The mute and promote button texts act as state: loadUserInfo switches them to
 * their undo labels, and onClick compares them to decide which way to go.
 */
package com.lormetra.chat.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.http.client.HttpHelper;
import app.shared.common.helper.ImageLoader;
import app.shared.common.helper.MuteSetting;
import app.shared.common.net.JsonCallback;
import app.shared.common.util.JsonUtils;
import app.shared.common.util.MessageUtils;
import app.shared.common.util.ToastUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.lormetra.chat.R;
import com.lormetra.chat.activity.ReportActivity;
import com.lormetra.chat.base.BaseActivity;
import com.lormetra.chat.base.BaseResponse;
import com.lormetra.chat.bean.BanSpeakTimeBean;
import com.lormetra.chat.bean.BigUserBean;

import okhttp3.Call;
import okhttp3.Request;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserInfoDialogFragment extends DialogFragment implements View.OnClickListener{

    private ImageView headImageView;
    private TextView nickTextView;
    private TextView ageTextView;
    private TextView jobTextView;
    private TextView idCardTextView;
    private TextView locationTextView;
    private TextView signTextView;
    private LinearLayout fanLayout;
    private TextView fanTextView;
    private LinearLayout giftLayout;
    private TextView giftTextView;
    private TextView giftDesTextView;
    private TextView muteTextView;
    private TextView promoteManagerTextView;

    /**
     * Stays 0 when absent; mute and promote do nothing on the server unless it is above 0.
     */
    private long groupId;
    /**
     * The user shown on the card; a value above 0 gates the profile load, the report button and
     * every manage action.
     */
    private int actorId;
    /**
     * 踢人的管理员id
     */
    private int kickManagerId;

    /**
     * Set by casting the host in onCreateView, so the host must be a BaseActivity. It supplies the
     * viewer's user id, the loading dialog and the toast context for every request callback.
     */
    private BaseActivity activity;

    private void initView(View view){
        headImageView = view.findViewById(R.id.head_iv);
        nickTextView = view.findViewById(R.id.nick_tv);
        ageTextView = view.findViewById(R.id.age_tv);
        jobTextView = view.findViewById(R.id.job_tv);
        idCardTextView = view.findViewById(R.id.id_card_tv);
        locationTextView = view.findViewById(R.id.location_tv);
        signTextView = view.findViewById(R.id.sign_tv);
        fanLayout = view.findViewById(R.id.fan_ll);
        fanTextView = view.findViewById(R.id.fan_tv);
        giftLayout = view.findViewById(R.id.gift_ll);
        giftTextView = view.findViewById(R.id.gift_tv);
        giftDesTextView = view.findViewById(R.id.gift_des_tv);
        TextView reportTextView = view.findViewById(R.id.report_tv);

        LinearLayout manageLayout = view.findViewById(R.id.manage_ll);
        muteTextView = view.findViewById(R.id.mute_text_tv);
        TextView kickOutTextView = view.findViewById(R.id.kick_out_tv);
        promoteManagerTextView = view.findViewById(R.id.promote_manager_tv);
        View lineView = view.findViewById(R.id.line_v);

        muteTextView.setOnClickListener(this);
        kickOutTextView.setOnClickListener(this);
        promoteManagerTextView.setOnClickListener(this);

        // Missing keys read as 0, so an absent user_role leaves the manage row as the layout
        // defines it. A null bundle skips loading entirely.
        Bundle arguments = getArguments();
        if(arguments != null) {
            actorId = arguments.getInt("actor_id");
            groupId = arguments.getLong("group_id");
            kickManagerId = arguments.getInt("kick_manager_id");
            int userRole = arguments.getInt("user_role");//当前登录用户角色
            // The report button gets a listener only for a real user, so with actorId 0 tapping it
            // does nothing.
            if(actorId > 0){
                loadUserInfo(actorId, userRole);

                reportTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ReportActivity.class);
                        intent.putExtra("actor_id", actorId);
                        startActivity(intent);
                    }
                });
            }
            // Role 2 shows the manage row with the promote button; role 1 shows the manage row,
            // but the promote button keeps its layout visibility. Any other role changes neither.
            if(userRole == 2){//房主
                manageLayout.setVisibility(View.VISIBLE);
                promoteManagerTextView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }else if(userRole == 1){
                manageLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置是否禁言
     * @param mute 是否禁言
     */
    private void muteMember(final boolean mute){
        // Shares the endpoint used by kickMember, which sends type "0". Here "1" mutes and "2"
        // unmutes, and audience and anchorId carry the target and the managing id.
        Map<String, String> params = new HashMap<>();
        params.put("userId", activity.getUserId());
        params.put("type", mute ? "1" : "2");
        params.put("audience", String.valueOf(actorId));
        params.put("anchorId", String.valueOf(kickManagerId));
        HttpHelper.post()
                .url("https://app.voicechat.example/app/roomKickOutUser.html")
                .addParam("param", JsonUtils.toJson(params))
                .build().execute(new JsonCallback<BaseResponse<BanSpeakTimeBean>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The loading dialog opens before the request and closes in onAfter, which
                        // runs after both success and error.
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.showToast(activity, R.string.mute_fail);
                    }

                    @Override
                    public void onResponse(BaseResponse<BanSpeakTimeBean> baseResponse, int id) {
                        // onClick dismisses the card right after starting this request, so the
                        // reply arrives later. It is handled through the stored activity and
                        // ignored once that activity is finishing.
                        if(activity.isFinishing()){
                            return;
                        }
                        // Only status 1 counts as success, and only then is the IM member updated;
                        // a null response gets the same failure toast as a bad status.
                        if(baseResponse != null && baseResponse.m_istatus == 1){
                            modifySilence(mute);
                        }else {
                            ToastUtils.showToast(activity, R.string.mute_fail);
                        }
                    }
                });
    }

    /**
     * Fetches and fills the profile, sending anchorId only when the viewer is owner or manager. A
     * card no longer attached, a missing response, a status other than 1 or a null object leaves
     * the card unchanged and shows no message.
     */
    private void loadUserInfo(int userId, int userRole){
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        if(userRole == 2 || userRole == 1) {
            //身份为房主或管理获取用户信息时
            params.put("anchorId", String.valueOf(kickManagerId));
        }
        HttpHelper.post()
                .url("https://app.voicechat.example/app/getUserIndexData.html")
                .addParam("param", JsonUtils.toJson(params))
                .build().execute(new JsonCallback<BaseResponse<BigUserBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BigUserBean> baseResponse, int id) {
                        // The card may have been closed before the answer came.
                        if(!isAdded()){
                            return;
                        }
                        if(baseResponse == null || baseResponse.m_istatus != 1){
                            return;
                        }
                        BigUserBean userBean = baseResponse.m_object;
                        if(userBean == null){
                            return;
                        }
                        String url = userBean.t_handImg;
                        // An empty or null head image URL falls back to the default drawable
                        // instead of loading.
                        if(!TextUtils.isEmpty(url)) {
                            ImageLoader.loadImage(getActivity(), url, headImageView);
                        }else{
                            headImageView.setImageResource(R.drawable.default_head_img);
                        }
                        nickTextView.setText(userBean.t_nickName);
                        // Age and job become visible only when present, so a user with age 0 or no
                        // vocation keeps the layout's visibility for those views.
                        if(userBean.t_age > 0){
                            ageTextView.setText(String.valueOf(userBean.t_age));
                            ageTextView.setVisibility(View.VISIBLE);
                        }
                        if(!TextUtils.isEmpty(userBean.t_vocation)){
                            jobTextView.setText(userBean.t_vocation);
                            jobTextView.setVisibility(View.VISIBLE);
                        }
                        // The ID line is the string resource followed directly by t_idcard, with
                        // no separator added.
                        String idString = activity.getResources().getString(R.string.chat_number_one) + userBean.t_idcard;
                        idCardTextView.setText(idString);
                        locationTextView.setText(userBean.t_city);
                        String autograph  = userBean.t_autograph;
                        if(!TextUtils.isEmpty(autograph)){
                            signTextView.setText(autograph);
                        }else{
                            signTextView.setText(activity.getResources().getString(R.string.lazy));
                        }
                        // A follower count of 0 is still shown; only negative values leave the row
                        // as it is.
                        if(userBean.followCount >= 0){
                            fanTextView.setText(String.valueOf(userBean.followCount));
                            fanLayout.setVisibility(View.VISIBLE);
                        }

                        // A t_role of 1 labels the amount as gifts received, any other value as
                        // gifts sent; the amount itself is always shown.
                        if(userBean.t_role == 1){
                            giftDesTextView.setText(getText(R.string.gift));
                        }else {
                            giftDesTextView.setText(getText(R.string.send_gift));
                        }

                        giftTextView.setText(String.valueOf(userBean.totalMoney));
                        giftLayout.setVisibility(View.VISIBLE);
                        // When isAadmin is 1, the promote button reads as cancel, and onClick then
                        // sends a demotion because the text no longer equals the promote string.
                        if(userBean.isAadmin == 1){
                            promoteManagerTextView.setText(getString(R.string.cancel_manager));
                        }
                        // When isJinYan is 1, the mute button reads as un_mute, so the next tap
                        // sends type "2" and a silence of 0.
                        if(userBean.isJinYan == 1){
                            muteTextView.setText(getString(R.string.un_mute));
                        }
                    }
                });
    }

    /**
     * 踢人接口
     */
    private void kickMember(){
        // Type "0" marks a kick on the shared endpoint. A successful reply only shows a toast; no
        // IM group call follows.
        Map<String, String> params = new HashMap<>();
        params.put("userId", activity.getUserId());
        params.put("type", "0");
        params.put("audience", String.valueOf(actorId));
        params.put("anchorId", String.valueOf(kickManagerId));
        HttpHelper.post()
                .url("https://app.voicechat.example/app/roomKickOutUser.html")
                .addParam("param", JsonUtils.toJson(params))
                .build().execute(new JsonCallback<BaseResponse<BanSpeakTimeBean>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dismissLoadingDialog();
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.showToast(activity, R.string.kick_fail);
                    }

                    @Override
                    public void onResponse(BaseResponse<BanSpeakTimeBean> baseResponse, int id) {
                        if(activity.isFinishing()){
                            return;
                        }
                        if(baseResponse != null && baseResponse.m_istatus == 1){
                            ToastUtils.showToast(activity, R.string.kick_success);
                        }else {
                            ToastUtils.showToast(activity, R.string.kick_fail);
                        }
                    }
                });
    }

    /**
     * Uses its own endpoint and sends no anchorId: administrator is the target, and type is "1" to
     * promote or "0" to demote.
     */
    private void updateManagerRole(final boolean promote){//升降管理员
        Map<String, String> params = new HashMap<>();
        params.put("userId", activity.getUserId());
        params.put("administrator", String.valueOf(actorId));
        params.put("type", promote ? "1" : "0");
        HttpHelper.post()
                .url("https://app.voicechat.example/app/updateUserRoleByRoom.html")
                .addParam("param", JsonUtils.toJson(params))
                .build().execute(new JsonCallback<BaseResponse<BanSpeakTimeBean>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dismissLoadingDialog();
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.showToast(activity, R.string.set_fail);
                    }

                    @Override
                    public void onResponse(BaseResponse<BanSpeakTimeBean> baseResponse, int id) {
                        if(activity.isFinishing()){
                            return;
                        }
                        // The IM role is changed only after the server accepts the change, keeping
                        // the two in the same order as muting.
                        if(baseResponse != null && baseResponse.m_istatus == 1){
                            modifyRole(promote);
                        }else {
                            ToastUtils.showToast(activity, R.string.set_fail);
                        }
                    }
                });
    }

    /**
     * 禁言
     * @param mute 是否禁言
     */
    private void modifySilence(final boolean mute){

        // The IM member id is the actor id plus 10000, e.g. actorId 25 becomes "10025"; modifyRole
        // builds it the same way.
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(String.valueOf(groupId), String.valueOf(actorId + 10000));
        // The duration comes from MuteSetting when muting; unmuting sends 0, which clears the
        // silence.
        int silenceTime = MuteSetting.getMuteTime(activity);
        if(!mute) silenceTime = 0;
        MessageUtils.print("禁言时长: " + silenceTime);

        param.setSilence(silenceTime);
        // Copied into a final local so the callback can put the duration actually sent into the
        // success text.
        final int finalSilenceTime = silenceTime;
        TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MessageUtils.print("code: " + code + "  desc: " + desc);
                if(mute) {
                    ToastUtils.showToast(activity, R.string.mute_fail);
                }else{
                    ToastUtils.showToast(activity, R.string.un_mute_fail);
                }
            }
            @Override
            public void onSuccess() {
                if(mute) {
                    // The success text is a format string filled with the duration, formatted
                    // under Locale.CHINA.
                    String info = String.format(Locale.CHINA, activity.getString(R.string.mute_success), finalSilenceTime);
                    ToastUtils.showText(activity, info);
                }else{
                    ToastUtils.showToast(activity, R.string.un_mute_success);
                }
            }
        });
    }

    /**
     * 修改用户角色
     * @param promote 是否要设为管理员
     */
    private void modifyRole(boolean promote){
        // Targets the same member id as modifySilence, so a promotion and a mute for one user
        // reach the same IM member.
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(String.valueOf(groupId), String.valueOf(actorId + 10000));
        int role;
        if(promote){
            //角色设置管理员
            role = 300;
        }else{
            //角色设置普通用户
            role = 200;
        }
        param.setRoleType(role);

        TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(activity, R.string.set_fail);
            }
            @Override
            public void onSuccess() {
                ToastUtils.showToast(activity, R.string.set_success);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Mutes when the button text, trimmed, equals the mute string, and unmutes otherwise.
        // Example: after a load with isJinYan 1 the text is un_mute, so muteMember(false) runs.
        if(id == R.id.mute_text_tv){
            if(actorId > 0 && groupId > 0){
                String muteString = muteTextView.getText().toString();
                muteMember(muteString.trim().equals(getString(R.string.mute)));
            }
            // The card closes even when the ids fail the check. Allowing state loss lets the
            // dismiss go through even after the host has saved its state.
            dismissAllowingStateLoss();
        }else if(id == R.id.promote_manager_tv){//设为管理员和取消管理员
            if(actorId > 0 && groupId > 0) {
                String info = promoteManagerTextView.getText().toString();
                // Promotes when the text equals the promote string and demotes otherwise,
                // mirroring the mute decision.
                updateManagerRole(info.trim().equals(getString(R.string.promote_manager)));
            }
            dismissAllowingStateLoss();
        }else if(id == R.id.kick_out_tv){
            // Kicking checks kickManagerId and actorId but not groupId, since the kick request
            // sends no group.
            if(kickManagerId > 0 && actorId > 0){
                kickMember();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity must be stored before initView, because initView may start loadUserInfo and
        // bind the report intent.
        activity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.dialog_user_info_layout, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        // Same window setup as the user list dialog: transparent background, bottom gravity and
        // full width, applied on each start.
        super.onStart();
        Window window = getDialog().getWindow();
        if(window != null){
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            if(getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.BOTTOM;
                    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(wl);
                }
            }
        }
    }
}
