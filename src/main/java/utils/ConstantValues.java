/*
 * Holds shared constants: two mode code strings and plugin status codes whose values (-1, 0, 2)
 * are not contiguous.
 */
package utils;

/********************************************************************************
 *
 *
 * 常量值
 *
 ********************************************************************************/

public class ConstantValues {

    public static final String MODE = "01";
    public static final String MODEONE = "00";
    public static final int PLUGIN_NOT_INSTALLED = -1;//服务功能未启用
    public static final int PLUGIN_VALID = 0;//服务功能已生效
    public static final int PLUGIN_NEED_UPGRADE = 2;    //服务功能需升级
}
