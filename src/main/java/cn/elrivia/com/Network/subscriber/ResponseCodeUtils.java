/*
 * Maps numeric error status codes from the server to Chinese messages for the user, through one
 * static lookup. Every call logs the status first. For two session-related codes it then posts a
 * DengluEvent on the default EventBus. Finally it returns the matching text, or a fallback that
 * asks the user to check the network. The class holds no state, so calls need no particular order,
 * and the event post is the only effect beyond logging.
 */
package cn.elrivia.com.Network.subscriber;

import cn.elrivia.com.Eventbus.DengluEvent;
import cn.elrivia.com.Utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder for a single static method; nothing here needs an instance.
 */
public class ResponseCodeUtils {

    /*
          统一处理错误码的事件
     */
    public static String getCodeStatus(int status){
        // Logging runs before any branch, so every status is logged, including codes that have no
        // message below.
        LogUtil.e(status);
        // Codes 1052 (logged in on another device) and 1048 (phone number not registered) both
        // post the event before the lookup runs, and the caller still gets the text returned
        // below. Whoever handles the event and whoever shows the returned string therefore both
        // react to the same response. A new event object is posted on each call, so two responses
        // carrying these codes produce two events.
        if(status==1052||status==1048){
            //在服务器顶掉登陆后的handler
            EventBus.getDefault().post(new DengluEvent());
        }
        // Each case returns at once, so there is no fall-through and the order of the cases does
        // not matter. The numbering has gaps: 1120, 1121 and 1123 to 1125 have no case. For
        // example, status 1121 is logged, matches nothing here and gets the fallback text at the
        // end.
        switch (status) {
            case 1000:
                return  "参数错误";
            case 1001:
                return  "信息获取失败";
            case 1002:
                return  "手机号不正确";
            case 1003:
                return  "您已经绑定其它家庭设备了";
            case 1004:
                return  "该家庭设备成员已满";
            case 1005:
                return  "短信发送失败，请稍后再试";
            case 1006:
                return  "上次短信验证码在有效期内，请勿频繁操作";
            case 1007:
                return  "验证码错误";
            case 1008:
                return  "验证码已过期";
            case 1009:
                return  "您已经在该家庭里了，请勿重复注册";
            case 1010:
                return  "上传失败";
            case 1011:
                return  "保存失败";
            case 1012:
                return  "操作失败";
            case 1013:
                return  "请勿频繁提交数据";
            case 1014:
                return  "您邀请的用户还未注册";
            case 1015:
                return  "您邀请的用户已经是您的家庭成员了";
            case 1016:
                return  "您邀请的用户已经关注过您的家庭了";
            case 1017:
                return  "商品已下架";
            case 1018:
                return  "该消息已删除或已失效";
            case 1019:
                return  "该消息您还未阅读，不能删除";
            case 1020:
                return  "您已经处理过该消息了";
            case 1021:
                return  "暂无数据";
            case 1022:
                return  "不能关注已经加入的家庭";
            case 1023:
                return  "不能加入已经关注的家庭";
            case 1024:
                return  "家庭沃豆余额不足,请先充值";
            case 1025:
                return  "该套餐当前不可购买";
            case 1026:
                return  "家庭鲜花数量不足";
            case 1027:
                return  "套餐已过期或使用人数已满";
            case 1028:
                return  "选择人数超过套餐可使用人数";
            case 1029:
                return  "该医生团队正在完善中";
            case 1030:
                return  "请先购买或启动基础服务套餐";
            case 1031:
                return  "您的家庭已绑定其他医生团队";
            case 1032:
                return  "您已绑定过医生团队了";
            case 1033:
                return  "该医生团队服务家庭已达上限了";
            case 1034:
                return  "用户名或密码错误";
            case 1035:
                return  "您不能使用该功能";
            case 1036:
                return  "您还没有绑定医生团队";
            case 1037:
                return  "医生忙碌中";
            case 1038:
                return  "请先创建用户";
            case 1039:
                return  "您获取的团队信息不存在";
            case 1040:
                return  "当前已是最新版本";
            case 1041:
                return  "优惠码错误";
            case 1042:
                return  "卡券密码错误";
            case 1043:
                return  "卡券已无效，请联系客服";
            case 1044:
                return  "卡券已失效";
            // 1045 returns the same text as 1018, so the message alone cannot tell these two codes
            // apart.
            case 1045:
                return  "该消息已删除或已失效";
            case 1046:
                return  "您的家庭已经满五个人了";
            case 1047:
                return  "请提交有效的数据";
            // Reached only after the event post above has already happened for 1048; the text
            // returned tells the user the phone number is not registered.
            case 1048:
                return  "手机号还未注册";
            case 1049:
                return  "您的账户状态异常，请联系客服";
            case 1050:
                return  "账号或密码错误";
            case 1051:
                return  "请重新登录";
            // As with 1048, the event has already been posted by the time this text is returned.
            case 1052:
                return  "您的账号在其它设备登录";
            case 1053:
                return  "您的账户还未通过认证，请联系客服";
            case 1054:
                return  "两次密码不一致";
            case 1055:
                return  "用户不存在";
            case 1056:
                return  "该用户还没有上传病历处方信息";
            case 1057:
                return  "没有更多数据了";
            case 1058:
                return  "该用户还未对您进行绑定";
            case 1059:
                return  "手机号已注册";
            case 1060:
                return  "您还没有关注的家庭";
            case 1061:
                return  "对方未对您开放权限";
            case 1062:
                return  "未获得鲜花";
            case 1063:
                return  "您无需发短信验证权限";
            case 1064:
                return  "您无权查看对方信息";
            case 1065:
                return  "对方没有完善手机号,无法发送短信";
            case 1066:
                return  "请完善您的个人信息";
            case 1067:
                return  "不能识别该二维码";
            case 1068:
                return  "请先绑定家庭";
            case 1069:
                return  "您获取的信息不存在";
            case 1070:
                return  "请等待对方同意";
            case 1071:
                return  "您已经绑定过家庭了";
            case 1072:
                return  "该家庭成员已达上限了";
            case 1073:
                return  "您还没绑定家庭医生";
            case 1074:
                return  "商品信息异常，请稍后再试";
            // Wording is close to 1024 and 1026, which cover the same balance and flower
            // shortages, but these are separate codes with shorter texts and no recharge hint.
            case 1075:
                return  "家庭沃豆不足";
            case 1076:
                return  "家庭鲜花不足";
            case 1077:
                return  "加载失败，请稍后再试";
            case 1078:
                return  "直播已开始，请去直播页面观看提问";
            case 1079:
                return  "直播已结束";
            case 1080:
                return  "服务器处理失败，请稍后再试";
            case 1081:
                return  "您已不在当前群组里";
            case 1082:
                return  "请下个月再来测量";
            case 1083:
                return  "请下个季度再来测量";
            case 1084:
                return  "补录时间不能大于当前时间";
            case 1085:
                return  "测量数据异常，请重新测量";
            case 1086:
                return  "姓名必须1到32个汉字";
            case 1087:
                return  "请完善姓名";
            case 1088:
                return  "请完善性别";
            case 1089:
                return  "请完善家庭地址";
            case 1090:
                return  "请完善身高";
            case 1091:
                return  "请完善体重";
            case 1092:
                return  "请完善腰围";
            case 1093:
                return  "请完善生日";
            case 1094:
                return  "请输入您的真实生日";
            case 1095:
                return  "请输入密码";
            case 1096:
                return  "提交问题字数过少";
            case 1097:
                return  "提问次数已用完，请充值";
            case 1098:
                return  "问题已关闭";
            case 1099:
                return  "医生忙，请稍后再试";
            case 1100:
                return  "数据异常，请稍后再试";
            case 1101:
                return  "请输入正确的身份证号";
            case 1102:
                return  "认证中，不可修改";
            case 1103:
                return  "认证通过，不可修改";
            case 1104:
                return  "您还未绑定账户，请登录后，到我的信息中绑定";
            case 1105:
                return  "该银行卡已存在";
            case 1106:
                return  "兑换码错误";
            case 1107:
                return  "兑换码已失效";
            case 1108:
                return  "兑换码已过期";
            case 1109:
                return  "余额不足";
            case 1110:
                return  "卡号不存在或已失效";
            case 1111:
                return  "请使用家庭终端激活该问诊服务";
            case 1112:
                return  "等待医生诊断";
            case 1113:
                return  "请填写正确的邮箱";
            case 1114:
                return  "邮箱已存在";
            case 1115:
                return  "请完善身份证号";
            case 1116:
                return  "服务不可用，请联系客服";
            case 1117:
                return  "抱歉，此服务仅针对1到75岁客户";
            case 1118:
                return  "请绑定到终端设备并激活服务";
            case 1119:
                return  "该手机号已被绑定其他账号，请更换手机号或使用手机号登录后解绑重新绑定";
            case 1122:
                return  "您被限制答题，如有疑问，请联系客服";
            // 1126 concerns the current user's call time and 1127 the other party's, so swapping
            // them would blame the wrong side.
            case 1126:
                return  "通话时长不足";
            case 1127:
                return  "对方通话时长不足";
        }
        // Fallback for every status with no case, including 0, negative values and any server code
        // added later. It asks the user to check the phone network, so an unmapped server error is
        // shown as a connectivity problem.
        return "请检查手机网络";
    }
}
