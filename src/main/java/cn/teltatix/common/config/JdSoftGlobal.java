/*
 * Holds the application's global settings, bound by Spring from properties under the jdsoft
 * prefix. Every field is static while each setter is an instance method, so once Spring fills the
 * component bean its values become visible through static getters that any code can call without
 * injection. Until that binding runs, strings read as null, booleans as false and the file name
 * length as 0. Several getters derive folder paths by appending a fixed suffix to profile, and
 * getAdminPath supplies a fallback when no admin path is set.
 */
package cn.teltatix.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 全局配置类
 *
 */
@Component
@ConfigurationProperties(prefix = "jdsoft")
public class JdSoftGlobal {
    /**
     * 项目名称
     */
    private static String name;

    /**
     * 版本
     */
    private static String version;

    /**
     * 版权年份
     */
    private static String copyrightYear;

    /**
     * 实例演示开关
     */
    private static boolean demoEnabled;

    /**
     * 上传路径
     */
    private static String profile;

    /**
     * 地址开关
     */
    private static boolean addressEnabled;

    /**
     * 管理后台路径
     */
    private static String adminPath;

    /**
     * 上传支持的文件后缀类型
     */
    private static String[] fileExtension;

    /**
     * 支持上传文件名最大长度
     */
    private static int fileNameMaxLen;

    /**
     * 消息推送
     */
    private static String sendMsgAppID;
    private static String sendMsgKey;
    private static String sendMsgHost;

    /**
     * 钉钉消息推送
     */
    private static String dingtalkAppKey;
    private static String dingtalkAppSecret;
    private static String dingtalkCorpId;
    private static String dingtalkAgentId;
    private static boolean dingtalkContacts;
    private static String masterDbType;

    /**
     * Base addresses kept apart from the other groups; like the rest they have no default and read
     * null until bound.
     */
    private static String serverUrl;
    private static String apiServerUrl;

    /**
     * JWT 签名密钥
     */
    private static String jwtSecret;

    public static String getApiServerUrl() {
        return apiServerUrl;
    }

    public void setApiServerUrl(String apiServerUrl) {
        // Assigning through this writes the shared static field, so a call on any instance changes
        // the value every static getter returns.
        this.apiServerUrl = apiServerUrl;
    }

    public static String getJwtSecret() {
        return jwtSecret;
    }

    public void setJwtSecret(String jwtSecret) {
        this.jwtSecret = jwtSecret;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static String getCopyrightYear() {
        return copyrightYear;
    }

    public void setCopyrightYear(String copyrightYear) {
        this.copyrightYear = copyrightYear;
    }

    /**
     * Booleans read false until bound, so demo mode stays off when the property is absent.
     */
    public static boolean isDemoEnabled() {
        return demoEnabled;
    }

    public void setDemoEnabled(boolean demoEnabled) {
        this.demoEnabled = demoEnabled;
    }

    public static String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public static boolean isAddressEnabled() {
        return addressEnabled;
    }

    public void setAddressEnabled(boolean addressEnabled) {
        this.addressEnabled = addressEnabled;
    }

    public static String getAdminPath() {
        // A missing setting falls back to "admin/"; a configured value such as "manage/" is
        // returned as given, with no slash added.
        return adminPath == null ? "admin/" : adminPath;
    }

    public void setAdminPath(String adminPath) {
        JdSoftGlobal.adminPath = adminPath;
    }

    public void setFileExtension(String[] fileExtension) {
        this.fileExtension = fileExtension;
    }

    /**
     * Returns the stored array without copying, so changing its elements changes the extensions
     * every later caller sees.
     */
    public static String[] getFileExtension() {
        return fileExtension;
    }

    public void setFileNameMaxLen(int fileNameMaxLen) {
        this.fileNameMaxLen = fileNameMaxLen;
    }

    /**
     * Reads 0 when the property is never bound, since the field is a primitive int.
     */
    public static int getFileNameMaxLen() {
        return fileNameMaxLen;
    }

    /**
     * 获取导入上传路径
     */
    public static String getImportPath() {
        // Plain concatenation: profile "/data/files" gives "/data/files/import"; an unset profile
        // gives "null/import", because Java writes null as text when joining strings.
        return getProfile() + "/import";
    }

    /**
     * 获取头像上传路径
     */
    public static String getAvatarPath() {
        return getProfile() + "/avatar";
    }

    /**
     * 获取下载路径
     */
    public static String getDownloadPath() {
        // Unlike the other derived paths this one ends with a slash, so a file name can be
        // appended directly, e.g. "/data/files/download/report.xlsx".
        return getProfile() + "/download/";
    }

    /**
     * 获取上传路径
     */
    public static String getUploadPath() {
        return getProfile() + "/upload";
    }

    public static String getSendMsgAppID() {
        return sendMsgAppID;
    }

    public void setSendMsgAppID(String sendMsgAppID) {
        this.sendMsgAppID = sendMsgAppID;
    }

    public static String getSendMsgKey() {
        return sendMsgKey;
    }

    public void setSendMsgKey(String sendMsgKey) {
        this.sendMsgKey = sendMsgKey;
    }

    public static String getSendMsgHost() {
        return sendMsgHost;
    }

    public void setSendMsgHost(String sendMsgHost) {
        this.sendMsgHost = sendMsgHost;
    }

    public static String getDingtalkAppKey() {
        return dingtalkAppKey;
    }

    public void setDingtalkAppKey(String dingtalkAppKey) {
        this.dingtalkAppKey = dingtalkAppKey;
    }

    public static String getDingtalkAppSecret() {
        return dingtalkAppSecret;
    }

    public void setDingtalkAppSecret(String dingtalkAppSecret) {
        this.dingtalkAppSecret = dingtalkAppSecret;
    }

    public static String getDingtalkCorpId() {
        return dingtalkCorpId;
    }

    public void setDingtalkCorpId(String dingtalkCorpId) {
        this.dingtalkCorpId = dingtalkCorpId;
    }

    public static String getDingtalkAgentId() {
        return dingtalkAgentId;
    }

    public void setDingtalkAgentId(String dingtalkAgentId) {
        this.dingtalkAgentId = dingtalkAgentId;
    }

    public static boolean getDingtalkContacts() {
        return dingtalkContacts;
    }

    public void setDingtalkContacts(boolean dingtalkContacts) {
        this.dingtalkContacts = dingtalkContacts;
    }

    public static String getMasterDbType() {
        return masterDbType;
    }

    public void setMasterDbType(String masterDbType) {
        this.masterDbType = masterDbType;
    }
}
