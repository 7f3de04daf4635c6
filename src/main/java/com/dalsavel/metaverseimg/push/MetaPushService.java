package com.dalsavel.metaverseimg.push;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送 Service
 */
public class MetaPushService extends JCommonService {
}
