package utils;

public class isChinaPhoneLegal {

    /**
     * 简易验证电话号码
     *
     * @param str 目标字符串
     * @return 是否匹配
     */
    public static boolean isChinaPhoneLegal(String str) {
        // Only the length is checked, so any 11 characters pass. Null returns false.
        if (str != null&&str.length()==11 ){
            return true;
        } else {
            return false;
        }

    }

}
