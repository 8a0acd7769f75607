/*
 * Boots the ExampleApplication context, whose binding fills JdSoftGlobal from application.yml,
 * then reads the values through its static getters without injecting anything. Only the download
 * path is expected with a trailing slash, and the extensions are expected as an array in the
 * listed order.
 */
package cn.teltatix.common.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.teltatix.common.ExampleApplication;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
class JdSoftGlobalTest {
    @Test
    void settingsAreBoundFromApplicationYml() {
        assertEquals("teltatix", JdSoftGlobal.getName());
        assertEquals(100, JdSoftGlobal.getFileNameMaxLen());
        assertEquals("manage/", JdSoftGlobal.getAdminPath());
        assertArrayEquals(new String[]{"jpg", "png", "pdf"}, JdSoftGlobal.getFileExtension());
        assertEquals("/tmp/teltatix/uploadPath/import", JdSoftGlobal.getImportPath());
        assertEquals("/tmp/teltatix/uploadPath/avatar", JdSoftGlobal.getAvatarPath());
        assertEquals("/tmp/teltatix/uploadPath/download/", JdSoftGlobal.getDownloadPath());
        assertEquals("/tmp/teltatix/uploadPath/upload", JdSoftGlobal.getUploadPath());
    }
}
