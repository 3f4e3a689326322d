/*
 * Runs the first sign-up step: the user scans a device code, the presenter checks it, and the
 * screen then scans for the device over Bluetooth and connects to it. The personal and company
 * buttons are enabled only when a device id is shown, the presenter reports the device connected,
 * and invite info is present. The presenter is given SafeLifeCycleHandler in onResume or
 * setHandler, and the handler turns each msg.what into one of the on... callbacks. Each callback
 * rewrites the notice row: its text, its colour, the progress bar and the tappable status action.
 * Taps on that status action go back to the presenter as a rescan or a reconnect.
 */
package com.solronix.open.sales.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.CaptureContract;
import com.solronix.open.sales.contract.SignUpUploadDataContract;
import com.solronix.open.sales.entity.http.resp.CheckDeviceIdRespEntity;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CaptureActivity;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 描述：注册上报信息设备信息
 */
public class SignUpUploadDataStepOneFragment extends AbsBaseFragment<SignUpUploadDataContract.Presenter> {


    @BindView(R.id.button_sign_up_upload_data_step_one_fragment_go_personal)
    public Button mButtonGoPersonal;
    @BindView(R.id.button_sign_up_upload_data_step_one_fragment_go_company)
    public Button mButtonGoCompany;
    @BindView(R.id.textView_sign_up_upload_data_step_one_fragment_device_id)
    public TextView mTextViewDeviceId;
    @BindView(R.id.textView_sign_up_upload_data_step_one_fragment_device_id_notice)
    public TextView mTextViewDeviceIdNotice;
    @BindView(R.id.progressBar_sign_up_upload_data_step_one_fragment_device_id_progress)
    public ProgressBar mProgressBarDeviceIdProgress;
    @BindView(R.id.textView_sign_up_upload_data_step_one_fragment_device_id_status)
    public TextView mTextViewDeviceIdStatus;
    @BindView(R.id.linearLayout_sign_up_upload_data_step_one_fragment_device_id_notice_container)
    public LinearLayout mLinearLayoutDeviceIdNoticeContainer;
    @BindView(R.id.textView_sign_up_upload_data_step_one_fragment_device_notice)
    public TextView mTextViewDeviceNotice;

    @BindView(R.id.view_sign_up_upload_data_step_one_fragment_device_id_notice_divider)
    public View mViewDeviceIdNoticeDivider;
    @BindView(R.id.textView_sign_up_upload_data_step_one_fragment_channel_name)
    public TextView mTextViewChannelName;
    @BindView(R.id.view_sign_up_upload_data_step_one_fragment_channel_name_divider)
    public View mViewChannelNameDivider;
    @BindView(R.id.textView_sign_up_upload_data_step_one_fragment_device_id_tips)
    public TextView mTextViewDeviceIdTips;

    public Unbinder mUnBinder;

    /**
     * Created lazily by showPopupWindow. onDestroyView dismisses it and nulls it, so the next view
     * builds a new one.
     */
    public PopupWindow mPopupWindow;

    /**
     * Created in initData, so it is still null if the presenter is given it before then.
     */
    public SafeLifeCycleHandler mHandler;

    /**
     * Holds the fragment only through a WeakReference, so queued messages do not keep it alive.
     * handleMessage drops a message once the reference is cleared or collected.
     */
    private static class SafeLifeCycleHandler extends Handler {
        public WeakReference<SignUpUploadDataStepOneFragment> fragmentRef;

        public SafeLifeCycleHandler(SignUpUploadDataStepOneFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Called from onDestroyView, so messages that are already queued become no-ops instead of
         * touching unbound views.
         */
        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            // Null after clearFragment or after garbage collection, and then the message is
            // ignored.
            SignUpUploadDataStepOneFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // msg.obj must be a Boolean for 531 and a String for 518, 516 and 517, or the cast
            // throws ClassCastException. The other cases ignore obj, and unlisted codes are
            // dropped.
            switch (msg.what) {
                case 531:
                    fragment.onPersonalInviteInfoResult((boolean) msg.obj);
                    break;
                case 518:
                    fragment.onQueriedInviteCode((String) msg.obj);
                    break;
                case 516:
                    fragment.onCheckedDeviceIdSuccess((String) msg.obj);
                    break;
                case 517:
                    fragment.onCheckedDeviceIdFail((String) msg.obj);
                    break;
                case 519:
                    fragment.onScanBle();
                    break;
                case 520:
                    fragment.onNotFoundDevice();
                    break;
                case 521:
                    fragment.onFoundDevice();
                    break;
                case 536:
                    fragment.onCanNotConnectDevice();
                    break;
                case 528:
                    fragment.onConnectDeviceSuccess();
                    break;
                case 529:
                    fragment.onConnectDeviceFail();
                    break;
                case 530:
                    fragment.onConnectingDevice();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int initContentResId() {
        return R.layout.fragment_sign_up_upload_data_step_one;
    }

    @Override
    public void bindViews(View view) {
        // Stores the unbinder; onDestroyView must release it.
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The handler must exist before onResume registers it with the presenter.
        mHandler = new SafeLifeCycleHandler(this);
        resumeData();

    }

    @Override
    public void initViews() {
        // The handler's 518 case calls onQueriedInviteCode, which passes the code on to
        // checkInviteCode.
        mPresenter.queryInviteCode();
    }


    @OnClick({R.id.button_sign_up_upload_data_step_one_fragment_go_personal, R.id.button_sign_up_upload_data_step_one_fragment_go_company, R.id.imageView_sign_up_upload_data_step_one_fragment_scan_device_id, R.id.textView_sign_up_upload_data_step_one_fragment_device_id_status, R.id.textView_sign_up_upload_data_step_one_fragment_device_notice})
    public void onViewClicked(View view) {
        // Taps that ViewClickFilter.isFastDoubleClick rejects are ignored, on top of the
        // debouncing listener set up by the binding.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_sign_up_upload_data_step_one_fragment_go_personal:
                // 0 goes with the personal button and 1 with the company button. The device id is
                // whatever the id TextView currently shows, and the three middle arguments are
                // always empty.
                mPresenter.saveSignUpInfo(0, "","","",mTextViewDeviceId.getText().toString());
                break;
            case R.id.button_sign_up_upload_data_step_one_fragment_go_company:
                mPresenter.saveSignUpInfo(1, "","","",mTextViewDeviceId.getText().toString());
                break;
            case R.id.imageView_sign_up_upload_data_step_one_fragment_scan_device_id:
                // Request code 1001 is the one onActivityResult treats as a device-id scan. The
                // description tip is hidden until a new check result shows it again.
                getActivity().startActivityForResult(CaptureActivity.createIntent(mAppContext, CaptureContract.TYPE_2), 1001);
                mTextViewDeviceIdTips.setVisibility(View.GONE);
                break;
            case R.id.textView_sign_up_upload_data_step_one_fragment_device_notice:
                showPopupWindow();
                break;
            case R.id.textView_sign_up_upload_data_step_one_fragment_device_id_status:
                // The status text carries its action as a string resource id in its tag.
                // onNotFoundDevice tags it rescan, while onConnectDeviceFail and
                // onCanNotConnectDevice tag it reconnect. A missing or other tag does nothing.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    if ((int) view.getTag() == R.string.rescan) {
                        mPresenter.scanForDevice();
                    } else if ((int) view.getTag() == R.string.reconnect) {
                        mPresenter.connectDevice();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示弹窗
     */
    private void showPopupWindow() {
        // Built once and reused until the view is destroyed; later taps only show it again.
        if (mPopupWindow == null) {
            // Wraps its content and is focusable with a non-null transparent background, so the
            // touch interceptor below receives events.
            mPopupWindow = new PopupWindow();
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = mInflater.inflate(R.layout.layout_popup_sign_up_device_notice, null);
            mPopupWindow.setContentView(view);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dismisses the popup on a touch outside its bounds and consumes that touch. Any other
            // touch returns false and is handled normally.
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        mPopupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        // Anchored just below the notice text that was tapped.
        mPopupWindow.showAsDropDown(mTextViewDeviceNotice);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extras;
        switch (requestCode) {
            case 1001:
                // Cancelled scans and results without extras end silently, with no toast.
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                String barCode = extras.getString("result");
                // Any non-empty "result" string is sent to checkDeviceId. The handler's 516 and
                // 517 cases route the outcome to onCheckedDeviceIdSuccess or
                // onCheckedDeviceIdFail.
                if (!TextUtils.isEmpty(barCode)) {
                    mPresenter.checkDeviceId(barCode);
                } else {
                    showToast(R.string.please_scan_device_code);
                }
                break;
            case 1002:
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                String barCodeInvite = extras.getString("result");
                // Accepts only a six-character result. For example, "AB12CD" is passed on, but a
                // five- or seven-character string shows the toast.
                if (!TextUtils.isEmpty(barCodeInvite) && barCodeInvite.length() == 6) {
                    onScannedInviteCode(barCodeInvite);
                } else {
                    showToast(R.string.please_scan_right_qr_code);
                }
                break;
            default:
                break;
        }

    }

    @OnTextChanged(R.id.textView_sign_up_upload_data_step_one_fragment_device_id)
    public void afterTextChanged(Editable editable) {
        // Runs on every change to the id text, including the setText in onCheckedDeviceIdSuccess.
        // A null invite info from the presenter counts as an invite error and keeps both buttons
        // disabled.
        validate(mPresenter.getInviteCodeInfo() == null);
    }

    /**
     * 验证
     *
     * @param inviteErrorFlag 是否邀请码错误
     */
    private void validate(boolean inviteErrorFlag) {
        // Both parts must hold. A shown id with a connected device and inviteErrorFlag false
        // enables the buttons. An empty id, a disconnected device or a true flag disables them.
        boolean validate = validateDoNotCheckInviteCode() && !inviteErrorFlag;
        mButtonGoPersonal.setEnabled(validate);
        mButtonGoCompany.setEnabled(validate);
    }

    /**
     * 验证设备ID
     */
    private boolean validateDoNotCheckInviteCode() {
        boolean passValidate = true;
        // The right-hand fail icon is refreshed as a side effect of each validation: it is set
        // when the check fails, and all compound drawables are cleared when it passes.
        if (mTextViewDeviceId.length() == 0 || !mPresenter.isDeviceConnected()) {
            mTextViewDeviceId.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
            passValidate = false;
        } else {
            mTextViewDeviceId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return passValidate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration repeats on every resume and is skipped while the presenter is unset.
        if (mPresenter != null) {
            mPresenter.registerHandler(mHandler);
        }
    }

    /**
     * @description 恢复保存的数据
     */
    public void resumeData() {
        // Called from initData once the handler exists.
        mPresenter.getMerchantType();
    }

    public void onScannedInviteCode(String resultData) {

    }

    public void onQueriedInviteCode(String inviteCode) {
        mPresenter.checkInviteCode(inviteCode);
    }

    /**
     * 个人邀请信息是否有效
     *
     * @param valid 是否有效
     */
    public void onPersonalInviteInfoResult(boolean valid) {
        // valid is inverted because validate takes an error flag. With valid true, the buttons
        // turn on only if the device check also passes.
        validate(!valid);
    }

    public void onCheckedDeviceIdSuccess(String deviceId) {
        // 填入设备Id
        mTextViewDeviceId.setText(deviceId);
        // This colour is replaced right away by onScanBle further down.
        mTextViewDeviceIdNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        // 展示分割线
        mViewChannelNameDivider.setVisibility(View.VISIBLE);
        mViewDeviceIdNoticeDivider.setVisibility(View.VISIBLE);
        mTextViewChannelName.setVisibility(View.VISIBLE);

        // Ownership line, with three cases. An empty channel name gives the ownership label plus
        // the none text. A name without an attribute gives the label plus the name. Both give the
        // label plus, for example, "Shop A (retail)".
        CheckDeviceIdRespEntity checkDeviceIdRespEntity = mPresenter.getCheckDeviceIdResult();
        if (checkDeviceIdRespEntity != null) {
            // 展示渠道信息
            if (TextUtils.isEmpty(checkDeviceIdRespEntity.getChannelName())) {
                mTextViewChannelName.setText(getString(R.string.device_ownership) + getString(R.string.none));
            } else if (TextUtils.isEmpty(checkDeviceIdRespEntity.getAttributeStr())) {
                mTextViewChannelName.setText(getString(R.string.device_ownership) + checkDeviceIdRespEntity.getChannelName());
            } else {
                mTextViewChannelName.setText(getString(R.string.device_ownership) + checkDeviceIdRespEntity.getChannelName() + " (" + checkDeviceIdRespEntity.getAttributeStr() + ")");
            }
            // 展示描述信息
            if (TextUtils.isEmpty(checkDeviceIdRespEntity.getDescStr())) {
                // An empty description hides the tip; otherwise the tip shows the text.
                mTextViewDeviceIdTips.setVisibility(View.GONE);
            } else {
                mTextViewDeviceIdTips.setText(checkDeviceIdRespEntity.getDescStr());
                mTextViewDeviceIdTips.setVisibility(View.VISIBLE);
            }
        }
        // 设备ID获取成功，设置按钮为不可用样式
        mButtonGoPersonal.setEnabled(false);
        // These calls follow setText, whose text watcher has already run validate. So both buttons
        // end up disabled whatever that check returned, until onConnectDeviceSuccess validates
        // again.
        mButtonGoCompany.setEnabled(false);
        // 扫描蓝牙
        onScanBle();
        // Shows the scanning state first, then starts the scan. The handler's 520 and 521 cases
        // lead to onNotFoundDevice or onFoundDevice.
        mPresenter.scanForDevice();
    }

    public void onCheckedDeviceIdFail(String error) {
        // A null or empty error falls back to the query_device_id_fail string.
        if (!TextUtils.isEmpty(error)) {
            mTextViewDeviceIdNotice.setText(error);
        } else {
            mTextViewDeviceIdNotice.setText(R.string.query_device_id_fail);
        }
        mTextViewDeviceIdNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        // Hides both the spinner and the status action, so neither rescan nor reconnect is
        // offered. The way on is a new scan from the scan image.
        mProgressBarDeviceIdProgress.setVisibility(View.GONE);
        mTextViewDeviceIdStatus.setVisibility(View.GONE);
        mLinearLayoutDeviceIdNoticeContainer.setVisibility(View.VISIBLE);

        mButtonGoPersonal.setEnabled(false);
        mButtonGoCompany.setEnabled(false);
    }

    /**
     * Scanning state: neutral colour, spinner shown, no status action. It is also reached through
     * handler case 519.
     */
    public void onScanBle() {
        mTextViewDeviceIdNotice.setText(R.string.scanning_ble);
        mTextViewDeviceIdNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorBlackSecond));
        mProgressBarDeviceIdProgress.setVisibility(View.VISIBLE);
        mTextViewDeviceIdStatus.setVisibility(View.GONE);
        mLinearLayoutDeviceIdNoticeContainer.setVisibility(View.VISIBLE);
    }

    public void onNotFoundDevice() {
        mTextViewDeviceIdNotice.setText(R.string.not_found_device);
        mTextViewDeviceIdNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        mProgressBarDeviceIdProgress.setVisibility(View.GONE);
        mTextViewDeviceIdStatus.setText(R.string.rescan);
        // The tag, not the displayed text, decides what a tap on the status does in onViewClicked.
        mTextViewDeviceIdStatus.setTag(R.string.rescan);
        mTextViewDeviceIdStatus.setVisibility(View.VISIBLE);
        mLinearLayoutDeviceIdNoticeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * A found device is shown as connecting. connectDevice is the same call the reconnect action
     * makes.
     */
    private void onFoundDevice() {
        onConnectingDevice();
        mPresenter.connectDevice();
    }

    /**
     * Shared by onFoundDevice and handler case 530.
     */
    public void onConnectingDevice() {
        mTextViewDeviceIdNotice.setText(R.string.connecting_device);
        mTextViewDeviceIdNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorBlackSecond));
        mProgressBarDeviceIdProgress.setVisibility(View.VISIBLE);
        mTextViewDeviceIdStatus.setVisibility(View.GONE);
        mLinearLayoutDeviceIdNoticeContainer.setVisibility(View.VISIBLE);
    }

    public void onConnectDeviceFail() {
        mTextViewDeviceIdNotice.setText(R.string.connect_device_fail);
        mTextViewDeviceIdNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        mProgressBarDeviceIdProgress.setVisibility(View.GONE);
        mTextViewDeviceIdStatus.setText(R.string.reconnect);
        // Tagged reconnect, so a tap calls connectDevice again.
        mTextViewDeviceIdStatus.setTag(R.string.reconnect);
        mTextViewDeviceIdStatus.setVisibility(View.VISIBLE);
        mLinearLayoutDeviceIdNoticeContainer.setVisibility(View.VISIBLE);
    }

    private void onCanNotConnectDevice() {
        // Same layout as onConnectDeviceFail, but with a fixed literal message instead of a string
        // resource. It also offers reconnect.
        mTextViewDeviceIdNotice.setText("\u8bbe\u5907\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u91cd\u542f\u8bbe\u5907\u6216\u8005\u624b\u673a\u84dd\u7259");
        mTextViewDeviceIdNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        mProgressBarDeviceIdProgress.setVisibility(View.GONE);
        mTextViewDeviceIdStatus.setText(R.string.reconnect);
        mTextViewDeviceIdStatus.setTag(R.string.reconnect);
        mTextViewDeviceIdStatus.setVisibility(View.VISIBLE);
        mLinearLayoutDeviceIdNoticeContainer.setVisibility(View.VISIBLE);
    }

    public void onConnectDeviceSuccess() {
        mTextViewDeviceIdNotice.setText(R.string.device_connected);
        // The only state that shows the notice in deepGreen.
        mTextViewDeviceIdNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.deepGreen));
        mProgressBarDeviceIdProgress.setVisibility(View.GONE);
        mTextViewDeviceIdStatus.setVisibility(View.GONE);
        mLinearLayoutDeviceIdNoticeContainer.setVisibility(View.VISIBLE);

        // One of three places that run validate, along with the text watcher and
        // onPersonalInviteInfoResult. Every setEnabled call outside validate only disables the
        // buttons.
        validate(mPresenter.getInviteCodeInfo() == null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are nulled here, so the handler is cleared and its queue emptied in the same
        // step. A message delivered later finds no fragment and returns.
        mUnBinder.unbind();
        mHandler.clearFragment();
        mHandler.removeCallbacksAndMessages(null);
        // Dismissed so it does not outlive its anchor view.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Lets callers register the handler outside onResume, with the same null guard.
     */
    public void setHandler() {
        if (mPresenter != null) {
            mPresenter.registerHandler(mHandler);
        }
    }
}
