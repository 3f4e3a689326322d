/*
 * Wraps a click join point as an AspectJ around-closure that forwards the click to
 * ReflectResultUploader.onClick.
 */
package com.webank.facelight.ui.upload;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadClickClosure extends AroundClosure {
    public UploadClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold the uploader, the View and the JoinPoint at indexes 0 to 2;
        // run always returns null.
        Object[] closureState = this.state;
        ReflectResultUploader.onClick((ReflectResultUploader) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
