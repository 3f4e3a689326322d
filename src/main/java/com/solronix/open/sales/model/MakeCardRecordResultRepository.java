/*
 * Model for the card-record result screen; it keeps no state and makes no requests, so init and
 * destroy do nothing.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.MakeCardRecordResultContract;

public class MakeCardRecordResultRepository implements MakeCardRecordResultContract.Model {


    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {

    }
}
