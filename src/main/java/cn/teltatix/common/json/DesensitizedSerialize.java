/*
 * Jackson serializer that masks String properties carrying SensitiveField before they are written.
 * Jackson first calls createContextual for each property. That method reads the annotation from
 * the property or its context and returns a new instance holding the mask type, the unmasked
 * prefix and suffix lengths and the mask symbol. Without the annotation it hands back the
 * provider's ordinary serializer instead. serialize then picks the masking routine in
 * DesensitizedUtils by that type and writes the result as a JSON string.
 */
package cn.teltatix.common.json;

import cn.teltatix.common.annotation.SensitiveField;
import cn.teltatix.common.enums.DesTypeEnum;
import cn.teltatix.common.utils.security.DesensitizedUtils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

import java.io.IOException;
import java.util.Objects;

public class DesensitizedSerialize extends JsonSerializer<String>
        implements ContextualSerializer {

    /**
     * Chosen masking rule. It is null on the no-arg instance, where the switch in serialize would
     * throw NullPointerException.
     */
    private DesTypeEnum desType;
    /**
     * 文本前面无须打码的长度
     */
    private Integer prefixNoMaskLen;

    /**
     * 文本后面无须打码的长度
     */
    private Integer suffixNoMaskLen;

    /**
     * Mask character or string handed to every DesensitizedUtils call.
     */
    private String symbol;

    @Override
    public void serialize(String origin, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // NONE writes the value unchanged. Only CUSTOMER uses the prefix and suffix lengths; the
        // other types pass just the symbol.
        switch (desType) {
            case NONE:
                jsonGenerator.writeString(origin);
                break;
            case CUSTOMER:
                jsonGenerator.writeString(DesensitizedUtils.desValue(origin, prefixNoMaskLen, suffixNoMaskLen, symbol));
                break;
            case CHINESE_NAME:
                jsonGenerator.writeString(DesensitizedUtils.chineseName(origin, symbol));
                break;
            case ID_CARD:
                jsonGenerator.writeString(DesensitizedUtils.idCard(origin, symbol));

                break;
            case MOBILE_PHONE:
                jsonGenerator.writeString(DesensitizedUtils.mobilePhone(origin, symbol));
                break;
            case FIXED_PHONE:
                jsonGenerator.writeString(DesensitizedUtils.fixedPhone(origin, symbol));
                break;
            case ADDRESS:
                jsonGenerator.writeString(DesensitizedUtils.address(origin, symbol));
                break;
            case EMAIL:
                jsonGenerator.writeString(DesensitizedUtils.email(origin, symbol));
                break;
            case BANK_CARD:
                jsonGenerator.writeString(DesensitizedUtils.bankCard(origin, symbol));
                break;
            case SECRET:
                jsonGenerator.writeString(DesensitizedUtils.secret(origin, symbol));
                break;
            // Every current DesTypeEnum constant has a case, so only a constant with no case here
            // reaches this.
            default:
                throw new IllegalArgumentException("unknown sensitive type enum " + desType);
        }
    }

    @Override
    public JsonSerializer<?> createContextual(SerializerProvider serializerProvider, BeanProperty beanProperty) throws JsonMappingException {
        // A null property means a root-level value rather than a bean field, and it gets the
        // provider's null-value serializer.
        if (beanProperty != null) {
            // 非 String 类直接跳过
            if (Objects.equals(beanProperty.getType().getRawClass(), String.class)) {
                // The annotation on the property itself wins; the context annotation is consulted
                // only when the property has none.
                SensitiveField sensitive = beanProperty.getAnnotation(SensitiveField.class);
                if (sensitive == null) {
                    sensitive = beanProperty.getContextAnnotation(SensitiveField.class);
                }
                if (sensitive != null) {
                    // A fresh instance is made per annotated property, since each field may carry
                    // different mask settings.
                    return new DesensitizedSerialize(sensitive.desType(),sensitive.prefixNoMaskLen(), sensitive.suffixNoMaskLen(), sensitive.symbol());
                }
            }
            // String fields without the annotation, and all non-String properties, get the
            // provider's normal serializer, so they are written unmasked.
            return serializerProvider.findValueSerializer(beanProperty.getType(), beanProperty);
        }
        return serializerProvider.findNullValueSerializer(null);
    }

    public DesensitizedSerialize() {
    }

    public DesensitizedSerialize(DesTypeEnum desType, Integer prefixNoMaskLen, Integer suffixNoMaskLen, String symbol) {
        this.desType = desType;
        this.prefixNoMaskLen = prefixNoMaskLen;
        this.suffixNoMaskLen = suffixNoMaskLen;
        this.symbol = symbol;
    }
}
