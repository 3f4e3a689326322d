/*
 * Opens the front camera for the customer's face photo. When the camera returns, the presenter
 * loads that picture from the holding file and starts face verification with the bitmap. refresh
 * shows either a prompt or the similarity the presenter reports.
 */
package com.solronix.open.sales.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.view.CameraActivity;

/**
 * 开卡第三步: the customer's live photo, compared with the ID card's own
 */
public class OpenCardStepThreeFragment extends OpenCardStepFragment {

    /**
     * Identifies this fragment's camera request when its result comes back in onActivityResult.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_FACE = 260;
    /**
     * Camera model 7: no ID frame over the preview; the picture goes to the holding file
     */
    private static final int PHOTO_MODEL_FACE = 7;

    public TextView mTextViewResult;

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_card_step_three;
    }

    @Override
    public void bindViews(View root) {
        mTextViewResult = root.findViewById(R.id.textView_open_card_step_three_result);
        // The front-camera extra is set so the preview faces the customer. The photo is read
        // afterwards from the holding file, not from the result intent.
        root.findViewById(R.id.button_open_card_step_three_take).setOnClickListener(v -> startActivityForResult(
                CameraActivity.createIntent(getContext(), PHOTO_MODEL_FACE).putExtra(CameraActivity.INTENT_EXTRA_FRONT, true),
                REQUEST_CODE_TAKE_PHOTO_FACE));
    }

    @Override
    public void refresh() {
        String similarity = mPresenter.getSimilarity();
        // Until the presenter has a similarity, the notice prompt is shown; after that, the value
        // is formatted into the result text.
        mTextViewResult.setText(similarity == null ? getString(R.string.open_card_face_notice)
                : getString(R.string.open_card_face_similarity, similarity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is accepted, including RESULT_OK and any custom
        // code.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO_FACE && resultCode != Activity.RESULT_CANCELED) {
            mPresenter.loadPhoto(PhotoHolder.getHoldingPhotoFile(), (isSuccess, bitmap) -> {
                // If the photo fails to load, nothing further happens and the screen keeps its
                // current text.
                if (isSuccess) {
                    mPresenter.startFaceVerify(bitmap);
                }
            });
        }
    }
}
