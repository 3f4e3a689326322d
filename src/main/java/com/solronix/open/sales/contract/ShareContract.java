/*
 * Defines the MVP contract for sharing an invite code. The Model gives the code synchronously and
 * generates a QR-code Pair as an Observable, and the Presenter offers share, copy and save
 * actions, with the View showing the code and its image.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.support.v4.util.Pair;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

import rx.Observable;

public interface ShareContract {

    interface Model extends IModel{
        String getInviteCode();
         /**
          * The Pair holds a String and a Bitmap, the same types as View.setQRCode's two arguments.
          */
         Observable<Pair<String,Bitmap>> generateQrCode();
    }

    interface Presenter extends IPresenter<View,Model>{
        void shareToSms();
        void copy();
        void generateQrCode();
         void shareToWeChat();
        void shareToMoments();
        void saveQrCode();
    }

    interface View extends IView<Presenter> {
        void setInviteCode(String inviteCode);
        void setQRCode(String inviteCode, Bitmap qrCode);
    }
}
