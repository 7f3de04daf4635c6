/*
 * Maps the server's numeric business codes to user-facing Chinese messages. The constants name
 * each code, and the static initializer copies the code-to-text pairs into a SparseArray once,
 * when the class loads. getCodeMsg is the only read path. The codes are grouped by range: device
 * and binding results in the 10000s, an interface failure at 20001, missing device users at 30001,
 * submit, edit and delete results in the 40000s, and connection states in the 60000s.
 */
package com.dalsavel.metaverseimg.http;

import android.util.SparseArray;

public class BusinessCode {
    /**
     * Codes 10000 to 10008 cover device binding and unbinding outcomes, including the
     * unbind-success message at 10008.
     */
    public static final int CODE_FAILURE_SERVER = 10000;//该设备不存在
    public static final int CODE_FAILURE_SERVER1 = 10001;//未找到用户id
    public static final int CODE_FAILURE_SERVER2 = 10002;//该用户未绑定设备
    public static final int CODE_FAILURE_SERVER3 = 10003;//您未绑定设备
    public static final int CODE_FAILURE_SERVER4 = 10004;//该用户已绑定
    public static final int CODE_FAILURE_SERVER5 = 10005;//该设备绑定已达上限
    public static final int CODE_FAILURE_SERVER6 = 10006;//您绑定设备达上限，请联系管理员解绑
    public static final int CODE_FAILURE_SERVER7 = 10007;//您是子账号，只能解绑自己
    public static final int CODE_FAILURE_SERVER8 = 10008;//解绑成功
    /**
     * 接口调用失败
     */
    public static final int CODE_FAILURE_INTERFACE = 20001;//获取数据失败，请联系管理员!
    /**
     * 暂未或得该设备用户
     */
    public static final int CODE_FAILURE_DATA = 30001;//暂未或得该设备用户
    /**
     * 提交失败!
     */
    public static final int CODE_FAILURE_SUBMIT = 40001;//添加失败
    /**
     * The 4000x range mixes success and failure messages. Callers must compare exact codes rather
     * than test whether a code falls within the range.
     */
    public static final int CODE_SUCCESS_SUBMIT = 40002;//提交成功
    public static final int CODE_FAILURE_SUBMIT2 = 40003;//提交失败
    public static final int CODE_SUCCESS_SUBMIT3 = 40004;//修改成功
    public static final int CODE_FAILURE_SUBMIT4 = 40005;//修改失败
    public static final int CODE_FAILURE_SUBMIT5 = 40006;//数据为空
    public static final int CODE_FAILURE_SUBMIT6 = 40007;//您提交数据暂时无法修改!
    public static final int CODE_FAILURE_SUBMIT7 = 40008;//删除成功
    public static final int CODE_FAILURE_SUBMIT8 = 40009;//删除失败
    public static final int CODE_FAILURE_SUBMIT9 = 40010;//未查询到该数据!
    public static final int CODE_FAILURE_SUBMIT10 = 40011;//您无权限操作，请联系管理员!!
    /**
     * 服务返回值
     */
    public static final int CODE_FAILURE_SOCKET = 60000;//正常连接
    public static final int CODE_FAILURE_SOCKET1 = 60001;//设备离线
    public static final int CODE_FAILURE_SOCKET2 = 60001;//长时间空闲，关闭通道
    public static final int CODE_FAILURE_SOCKET3 = 60004;//连接失败
    public static final int CODE_FAILURE_SOCKET4 = 60005;//在别处登录,被迫下线
    public static final int CODE_FAILURE_REEOR = 600017;//验证码错误，请重新输入

    /**
     * Int keys avoid boxing, and the initial capacity of 128 exceeds the number of puts below, so
     * the array never grows. It is written only in the static initializer, which the JVM runs once
     * before first use; afterwards getCodeMsg only reads it.
     */
    private static SparseArray<String> codeDict = new SparseArray<>(128);

    static {
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER, "该设备不存在");
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER1, "未找到用户id");
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER2, "该用户未绑定设备");
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER3, "您未绑定设备");
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER4, "该用户已绑定");
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER5, "该设备绑定已达上限");
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER6, "您绑定设备达上限，请联系管理员解绑");
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER7, "您是子账号，只能解绑自己");
        codeDict.put(BusinessCode.CODE_FAILURE_SERVER8, "解绑成功");
        codeDict.put(BusinessCode.CODE_FAILURE_INTERFACE, "获取数据失败，请联系管理员!");
        codeDict.put(BusinessCode.CODE_FAILURE_DATA, "暂未或得该设备用户");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT, "添加失败");
        codeDict.put(BusinessCode.CODE_SUCCESS_SUBMIT, "提交成功");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT2, "提交失败");
        codeDict.put(BusinessCode.CODE_SUCCESS_SUBMIT3, "修改成功");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT4, "修改失败");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT5, "数据为空");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT6, "您提交数据暂时无法修改!");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT7, "删除成功");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT8, "删除失败");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT9, "未查询到该数据!");
        codeDict.put(BusinessCode.CODE_FAILURE_SUBMIT10, "您无权限操作，请联系管理员!!");
        codeDict.put(BusinessCode.CODE_FAILURE_SOCKET, "正常连接");
        codeDict.put(BusinessCode.CODE_FAILURE_SOCKET1, "设备离线");
        codeDict.put(BusinessCode.CODE_FAILURE_SOCKET2, "长时间空闲，关闭通道");
        codeDict.put(BusinessCode.CODE_FAILURE_SOCKET3, "连接失败");
        codeDict.put(BusinessCode.CODE_FAILURE_SOCKET4, "在别处登录,被迫下线");
        codeDict.put(BusinessCode.CODE_FAILURE_REEOR, "验证码错误，请重新输入");
    }

    /**
     * SparseArray.get returns null for a key that was never put. For example, 40002 yields the
     * submit-success text, while an unlisted code such as 200 yields null, so callers must handle
     * a null message.
     */
    public static String getCodeMsg(int code) {
        return codeDict.get(code);
    }
}
