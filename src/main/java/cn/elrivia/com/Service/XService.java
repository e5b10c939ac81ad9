/*
 * Extends the JPush common service without overriding or adding any members.
 */
package cn.elrivia.com.Service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
