/*
 * Mirrors a face-check result as nested objects: genuineness scores, two comparison results each
 * with a confidence and a set of thresholds, ID exception flags, an error message, a timing value,
 * a request id and a list of detected faces, each with a quality score and a box. Field names keep
 * the snake_case JSON keys, so Gson binds them by name. Only the threshold keys such as 1e-3,
 * which start with a digit and contain a minus sign, need @SerializedName. Gson leaves a missing
 * numeric key at 0 and a missing object or list at null. The getters and setters add no logic over
 * the public fields.
 */
package com.solronix.open.sales.entity.http.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MegLivesRespEntity {

    /**
     * face_genuineness : {"synthetic_face_confidence":0.015703472122550011,"mask_confidence":0.7025408148765564,"face_replaced":0,"synthetic_face_threshold":0.578096866607666,"screen_replay_confidence":0.0371745303273201,"screen_replay_threshold":0.15359953045845032,"mask_threshold":0.528720498085022}
     * result_ref1 : {"confidence":0.0,"thresholds":{"1e-3":0.621999979019165,"1e-4":0.726999998092651,"1e-5":0.7139999866485596,"1e-6":0.7139999866485596}}
     * result_faceid : {"confidence":0.572569727897644,"thresholds":{"1e-3":0.6230000257492065,"1e-4":0.7390000224113464,"1e-5":0.8329999446868896,"1e-6":0.9259999990463257}}
     * id_exceptions : {"id_attacked":0,"id_photo_monochrome":0}
     * error_message :
     * time_used : 1154
     * request_id : 1512113069,de6d6367-9b8b-4256-8f19-bc06c3f592f7
     * faces : [{"orientation":180,"quality":0.795,"quality_threshold":0.3,"rect":{"width":429.0,"top":388.0,"left":467.0,"height":418.0}}]
     */

    public FaceGenuinenessBean face_genuineness;
    public ResultRef1Bean result_ref1;
    public ResultFaceIdBean result_faceid;
    public IdExceptionsBean id_exceptions;
    public String error_message;
    /**
     * An int, so a JSON value with a fraction such as 1154.5 fails to parse rather than being
     * rounded. The sample 1154 fits.
     */
    public int time_used;
    /**
     * Kept as an opaque String. The sample contains a comma, so it is not a single number and
     * cannot be parsed as one.
     */
    public String request_id;
    /**
     * Null when the key is absent and empty when the JSON array is empty, so callers need both
     * checks before calling faces.get(0).
     */
    public List<FacesBean> faces;

    public String getError_message() {
        return error_message;
    }

    public FaceGenuinenessBean getFace_genuineness() {
        return face_genuineness;
    }

    public List<FacesBean> getFaces() {
        return faces;
    }

    public IdExceptionsBean getId_exceptions() {
        return id_exceptions;
    }

    public String getRequest_id() {
        return request_id;
    }

    public ResultFaceIdBean getResult_faceid() {
        return result_faceid;
    }

    public ResultRef1Bean getResult_ref1() {
        return result_ref1;
    }

    public int getTime_used() {
        return time_used;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setFace_genuineness(FaceGenuinenessBean face_genuineness) {
        this.face_genuineness = face_genuineness;
    }

    public void setFaces(List<FacesBean> faces) {
        this.faces = faces;
    }

    public void setId_exceptions(IdExceptionsBean id_exceptions) {
        this.id_exceptions = id_exceptions;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult_faceid(ResultFaceIdBean result_faceid) {
        this.result_faceid = result_faceid;
    }

    public void setResult_ref1(ResultRef1Bean result_ref1) {
        this.result_ref1 = result_ref1;
    }

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }

    /**
     * Three confidence and threshold pairs share prefixes: synthetic_face, mask and screen_replay.
     * Each confidence sits beside the threshold of the same prefix, while face_replaced stands
     * alone as an int.
     */
    public static class FaceGenuinenessBean {
        /**
         * synthetic_face_confidence : 0.015703472122550011
         * mask_confidence : 0.7025408148765564
         * face_replaced : 0
         * synthetic_face_threshold : 0.578096866607666
         * screen_replay_confidence : 0.0371745303273201
         * screen_replay_threshold : 0.15359953045845032
         * mask_threshold : 0.528720498085022
         */

        public float synthetic_face_confidence;
        /**
         * Values are float, which keeps about seven significant digits. The sample
         * 0.7025408148765564 is stored as roughly 0.7025408, and 0.015703472122550011 as roughly
         * 0.015703472.
         */
        public float mask_confidence;
        /**
         * An int flag, not a boolean, so a JSON true or false would fail to bind. The sample
         * carries 0.
         */
        public int face_replaced;
        public float synthetic_face_threshold;
        public float screen_replay_confidence;
        public float screen_replay_threshold;
        public float mask_threshold;

        public int getFace_replaced() {
            return face_replaced;
        }

        public float getMask_confidence() {
            return mask_confidence;
        }

        public float getMask_threshold() {
            return mask_threshold;
        }

        public float getScreen_replay_confidence() {
            return screen_replay_confidence;
        }

        public float getScreen_replay_threshold() {
            return screen_replay_threshold;
        }

        public float getSynthetic_face_confidence() {
            return synthetic_face_confidence;
        }

        public float getSynthetic_face_threshold() {
            return synthetic_face_threshold;
        }

        public void setFace_replaced(int face_replaced) {
            this.face_replaced = face_replaced;
        }

        public void setMask_confidence(float mask_confidence) {
            this.mask_confidence = mask_confidence;
        }

        public void setMask_threshold(float mask_threshold) {
            this.mask_threshold = mask_threshold;
        }

        public void setScreen_replay_confidence(float screen_replay_confidence) {
            this.screen_replay_confidence = screen_replay_confidence;
        }

        public void setScreen_replay_threshold(float screen_replay_threshold) {
            this.screen_replay_threshold = screen_replay_threshold;
        }

        public void setSynthetic_face_confidence(float synthetic_face_confidence) {
            this.synthetic_face_confidence = synthetic_face_confidence;
        }

        public void setSynthetic_face_threshold(float synthetic_face_threshold) {
            this.synthetic_face_threshold = synthetic_face_threshold;
        }
    }

    /**
     * Same shape as ResultFaceIdBean, but its thresholds use the separate type ThresholdsBeanX, so
     * the two results cannot share a thresholds instance.
     */
    public static class ResultRef1Bean {
        /**
         * confidence : 0.0
         * thresholds : {"1e-3":0.621999979019165,"1e-4":0.726999998092651,"1e-5":0.7139999866485596,"1e-6":0.7139999866485596}
         */

        public float confidence;
        /**
         * Null unless the JSON carries a thresholds object, so reading a key through it needs a
         * null check first.
         */
        public ThresholdsBeanX thresholds;

        public float getConfidence() {
            return confidence;
        }

        public ThresholdsBeanX getThresholds() {
            return thresholds;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public void setThresholds(ThresholdsBeanX thresholds) {
            this.thresholds = thresholds;
        }

        public static class ThresholdsBeanX {
            /**
             * 1e-3 : 0.621999979019165
             * 1e-4 : 0.726999998092651
             * 1e-5 : 0.7139999866485596
             * 1e-6 : 0.7139999866485596
             */

            @SerializedName("1e-3")
            public float _$1e3;
            /**
             * Without this annotation Gson would look for a key named _$1e4 and leave the field at
             * 0.
             */
            @SerializedName("1e-4")
            public float _$1e4;
            @SerializedName("1e-5")
            public float _$1e5;
            @SerializedName("1e-6")
            public float _$1e6;

            /**
             * These accessors read and write the field directly. Gson works on the annotated
             * fields themselves and does not call them.
             */
            public float get_$1e3() {
                return _$1e3 ;
            }

            public float get_$1e4() {
                return _$1e4 ;
            }

            public float get_$1e5() {
                return _$1e5 ;
            }

            public float get_$1e6() {
                return _$1e6 ;
            }

            public void set_$1e3(float _$1e3) {
                this._$1e3 = _$1e3;
            }

            public void set_$1e4(float _$1e4) {
                this._$1e4 = _$1e4;
            }

            public void set_$1e5(float _$1e5) {
                this._$1e5 = _$1e5;
            }

            public void set_$1e6(float _$1e6) {
                this._$1e6 = _$1e6;
            }
        }
    }

    /**
     * Holds a confidence and a ThresholdsBean with the same four keys as ThresholdsBeanX. In the
     * sample, the confidence 0.5726 is below every threshold, the lowest being 0.623 for 1e-3.
     */
    public static class ResultFaceIdBean {
        /**
         * confidence : 0.572569727897644
         * thresholds : {"1e-3":0.6230000257492065,"1e-4":0.7390000224113464,"1e-5":0.8329999446868896,"1e-6":0.9259999990463257}
         */

        public float confidence;
        public ThresholdsBean thresholds;

        public float getConfidence() {
            return confidence;
        }

        public ThresholdsBean getThresholds() {
            return thresholds;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public void setThresholds(ThresholdsBean thresholds) {
            this.thresholds = thresholds;
        }

        /**
         * Matches ThresholdsBeanX in fields and annotations, so a change to the key set has to be
         * made in both classes for both results to read it.
         */
        public static class ThresholdsBean {
            /**
             * 1e-3 : 0.6230000257492065
             * 1e-4 : 0.7390000224113464
             * 1e-5 : 0.8329999446868896
             * 1e-6 : 0.9259999990463257
             */

            @SerializedName("1e-3")
            public float _$1e3;
            @SerializedName("1e-4")
            public float _$1e4;
            @SerializedName("1e-5")
            public float _$1e5;
            @SerializedName("1e-6")
            public float _$1e6;

            public float get_$1e3() {
                return _$1e3 ;
            }

            public float get_$1e4() {
                return _$1e4 ;
            }

            public float get_$1e5() {
                return _$1e5 ;
            }

            public float get_$1e6() {
                return _$1e6 ;
            }

            public void set_$1e3(float _$1e3) {
                this._$1e3 = _$1e3;
            }

            public void set_$1e4(float _$1e4) {
                this._$1e4 = _$1e4;
            }

            public void set_$1e5(float _$1e5) {
                this._$1e5 = _$1e5;
            }

            public void set_$1e6(float _$1e6) {
                this._$1e6 = _$1e6;
            }
        }
    }

    /**
     * Two int flags, both 0 in the sample. Like face_replaced, they bind only from JSON numbers.
     */
    public static class IdExceptionsBean {
        /**
         * id_attacked : 0
         * id_photo_monochrome : 0
         */

        public int id_attacked;
        public int id_photo_monochrome;

        public int getId_attacked() {
            return id_attacked;
        }

        public int getId_photo_monochrome() {
            return id_photo_monochrome;
        }

        public void setId_attacked(int id_attacked) {
            this.id_attacked = id_attacked;
        }

        public void setId_photo_monochrome(int id_photo_monochrome) {
            this.id_photo_monochrome = id_photo_monochrome;
        }
    }

    /**
     * One entry per element of the faces array. Orientation is an int, so the sample 180 binds
     * directly, while a fractional value would not.
     */
    public static class FacesBean {
        /**
         * orientation : 180
         * quality : 0.795
         * quality_threshold : 0.3
         * rect : {"width":429.0,"top":388.0,"left":467.0,"height":418.0}
         */

        public int orientation;
        /**
         * quality and quality_threshold form another pair: the sample has 0.795 against 0.3.
         */
        public float quality;
        public float quality_threshold;
        /**
         * Null if a face entry has no rect object, so check it before reading the box.
         */
        public RectBean rect;

        public int getOrientation() {
            return orientation;
        }

        public float getQuality() {
            return quality;
        }

        public float getQuality_threshold() {
            return quality_threshold;
        }

        public RectBean getRect() {
            return rect;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public void setQuality(float quality) {
            this.quality = quality;
        }

        public void setQuality_threshold(float quality_threshold) {
            this.quality_threshold = quality_threshold;
        }

        public void setRect(RectBean rect) {
            this.rect = rect;
        }

        /**
         * A box given by left and top plus width and height, all float. In the sample, left +
         * width gives 467 + 429 = 896 and top + height gives 388 + 418 = 806.
         */
        public static class RectBean {
            /**
             * width : 429.0
             * top : 388.0
             * left : 467.0
             * height : 418.0
             */

            public float width;
            public float top;
            public float left;
            public float height;

            public float getHeight() {
                return height;
            }

            public float getLeft() {
                return left;
            }

            public float getTop() {
                return top;
            }

            /**
             * Returns double although the field is float, so callers receive the float widened:
             * 429.0f comes back as 429.0, but 0.1f comes back as 0.10000000149011612.
             */
            public double getWidth() {
                return width;
            }

            public void setHeight(float height) {
                this.height = height;
            }

            public void setLeft(float left) {
                this.left = left;
            }

            public void setTop(float top) {
                this.top = top;
            }

            /**
             * The setter still takes a float, so a value read back through getWidth must be cast
             * to float before being passed in.
             */
            public void setWidth(float width) {
                this.width = width;
            }
        }
    }
}
