package cn.teltatix.common.constant;

/**
 * 权限标识常量
 */
public class PermissionConstants {

    /**
     * 新增权限标识
     */
    public static final String ADD_PERMISSION = "add";

    /**
     * 编辑权限标识
     */
    public static final String EDIT_PERMISSION = "edit";

    /**
     * 删除权限标识
     */
    public static final String REMOVE_PERMISSION = "remove";

    /**
     * 导出权限标识
     */
    public static final String EXPORT_PERMISSION = "export";

    /**
     * 查看权限标识
     */
    public static final String VIEW_PERMISSION = "view";

    /**
     * 列表权限标识
     */
    public static final String LIST_PERMISSION = "list";


}
