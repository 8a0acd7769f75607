/*
 * Checks that fields marked with SensitiveField are masked when a plain ObjectMapper serializes
 * them, and that DesensitizedUtils returns null, empty, short or malformed input unchanged. The
 * JSON test compares one whole string, so field order and every value must match at once.
 */
package cn.teltatix.common.utils.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import cn.teltatix.common.annotation.SensitiveField;
import cn.teltatix.common.enums.DesTypeEnum;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class DesensitizedUtilsTest {
    public static class Person {
        /**
         * With no desType set, "ali" is expected to come out unmasked.
         */
        @SensitiveField
        public String nickname = "ali";
        /**
         * Seven characters, keeping two in front and one at the end, leave four to mask with "#":
         * "AB####Z".
         */
        @SensitiveField(desType = DesTypeEnum.CUSTOMER, prefixNoMaskLen = 2, suffixNoMaskLen = 1, symbol = "#")
        public String code = "AB1234Z";
        @SensitiveField(desType = DesTypeEnum.CHINESE_NAME)
        public String name = "张三丰";
        @SensitiveField(desType = DesTypeEnum.MOBILE_PHONE)
        public String phone = "13812345678";
        @SensitiveField(desType = DesTypeEnum.EMAIL)
        public String email = "alice@example.com";
        @SensitiveField(desType = DesTypeEnum.ID_CARD)
        public String idCard = "110101199003071234";
        @SensitiveField(desType = DesTypeEnum.SECRET)
        public String password = "pass";
        @SensitiveField(desType = DesTypeEnum.FIXED_PHONE)
        public String tel = "01087654321";
        @SensitiveField(desType = DesTypeEnum.ADDRESS)
        public String address = "北京市朝阳区建国路1";
        /**
         * Left null so the expected JSON shows a null value written as null, not masked.
         */
        @SensitiveField(desType = DesTypeEnum.BANK_CARD)
        public String bankCard;
        /**
         * A non-string field stays the number 30 even with SECRET.
         */
        @SensitiveField(desType = DesTypeEnum.SECRET)
        public int age = 30;
    }

    @Test
    void annotatedFieldsAreMaskedInJson() throws Exception {
        assertEquals("{\"nickname\":\"ali\",\"code\":\"AB####Z\",\"name\":\"张**\",\"phone\":\"138****5678\","
                        + "\"email\":\"a****@example.com\",\"idCard\":\"110101********1234\",\"password\":\"****\","
                        + "\"tel\":\"*******4321\",\"address\":\"北京市朝阳区****\",\"bankCard\":null,\"age\":30}",
                new ObjectMapper().writeValueAsString(new Person()));
    }

    @Test
    void edgeCasesComeBackAsTheyAre() {
        assertNull(DesensitizedUtils.desValue(null, 1, 1, "*"));
        assertEquals("", DesensitizedUtils.mobilePhone("", "*"));
        // Seven digits are exactly the three kept in front plus four at the end, so nothing is
        // masked; eight digits leave one.
        assertEquals("1234567", DesensitizedUtils.mobilePhone("1234567", "*"));
        assertEquals("123*5678", DesensitizedUtils.mobilePhone("12345678", "*"));
        // Without "@" the value is unchanged.
        assertEquals("alice.example.com", DesensitizedUtils.email("alice.example.com", "*"));
        // A one-character local part is also left as it is.
        assertEquals("a@x.test", DesensitizedUtils.email("a@x.test", "*"));
    }
}
