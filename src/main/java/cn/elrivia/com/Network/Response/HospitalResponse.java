/*
 * Wraps a plain list of hospital name strings with no per-entry object around them.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 医院名称 (api/index/hospital_name.html).
 */
public class HospitalResponse {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
