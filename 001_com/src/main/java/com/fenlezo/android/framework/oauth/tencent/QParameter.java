/*
 * Holds one name/value request parameter and orders parameters by name, then by value, using
 * String.compareTo.
 */
package com.fenlezo.android.framework.oauth.tencent;

import java.io.Serializable;

/**
 * 单个QWeibo的请求参数
 *
 */
public class QParameter implements Serializable, Comparable {

    private String name;
    private String value;

    /**
     * 比较两个key的顺序
     *
     * @param qp 另一个参数
     * @return 返回相应的次序,负值为本类参数优先于要比较参数.
     */
    public int compareParameter(final QParameter qp) {
        int returnVal = 0;

        returnVal = name.compareTo(qp.getName());

        if (returnVal == 0) {
            // Values compare as text, not as numbers: for equal names, value "2" sorts after "10"
            // because '2' is greater than '1'.
            returnVal = value.compareTo(qp.getValue());
        }

        return returnVal;
    }

    /**
     * Name getter
     *
     * @return 获取健
     */
    public String getName() {
        return name;
    }

    /**
     * value getter
     *
     * @return 获取值
     */
    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(Object o) {
        // A non-QParameter argument throws ClassCastException at this cast.
        return compareParameter((QParameter) o);
    }
}
