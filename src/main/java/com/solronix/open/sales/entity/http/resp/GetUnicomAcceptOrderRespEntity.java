/*
 * Wraps a response holding a list of UnicomAcceptOrderEntity image entries, typed as the concrete
 * ArrayList in its field, getter and setter.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.ArrayList;

public class GetUnicomAcceptOrderRespEntity {
    /**
     * 提速流量说明图
     */
    public ArrayList<UnicomAcceptOrderEntity> images;

    public ArrayList<UnicomAcceptOrderEntity> getImages() {
        return images;
    }

    public void setImages(ArrayList<UnicomAcceptOrderEntity> images) {
        this.images = images;
    }
}
