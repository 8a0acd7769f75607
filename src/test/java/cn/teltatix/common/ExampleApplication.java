/*
 * Starts a Spring context without a web server, so component scanning from this package loads the
 * module's beans, then uses the token store and the settings once. The nested User is the login
 * type shared by AuthTokenUtilTest and RedisUtilTest.
 */
package cn.teltatix.common;

import cn.teltatix.common.annotation.SensitiveField;
import cn.teltatix.common.config.JdSoftGlobal;
import cn.teltatix.common.enums.DesTypeEnum;
import cn.teltatix.common.utils.AuthTokenUtil;

import java.util.Arrays;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Does the host's part: loads the module's beans with application.yml, logs a sample user in through
 * Redis and reads it back, prints the bound jdsoft settings, and exits.
 */
@SpringBootApplication
public class ExampleApplication {
    public static void main(String[] args) {
        // WebApplicationType.NONE keeps the run from starting a servlet container, so run returns
        // once the beans are ready.
        ConfigurableApplicationContext context = new SpringApplicationBuilder(ExampleApplication.class)
                .web(WebApplicationType.NONE).run(args);
        // The bean is looked up by its raw class, so the User type argument is unchecked.
        AuthTokenUtil<User> authTokenUtil = context.getBean(AuthTokenUtil.class);
        // Per AuthTokenUtilTest, the 2 becomes the "2-" start of the token and gives a Redis
        // lifetime of about two hours.
        String token = authTokenUtil.createToken(2, new User(1L, "alice", "13812345678"));
        System.out.println("token: " + token);
        // getUserInfo reads the User back from Redis; its phone prints whole because toString does
        // no masking.
        System.out.println("user read back: " + authTokenUtil.getUserInfo(token));
        System.out.println("jdsoft: name=" + JdSoftGlobal.getName() + " version=" + JdSoftGlobal.getVersion()
                + " fileExtension=" + Arrays.toString(JdSoftGlobal.getFileExtension())
                + " uploadPath=" + JdSoftGlobal.getUploadPath() + " downloadPath=" + JdSoftGlobal.getDownloadPath());
        // Closes the context so Redis connections are released; the exit code it returns is
        // ignored.
        SpringApplication.exit(context);
    }

    /**
     * A sample login user; its phone is masked in JSON responses.
     */
    public static class User {
        private Long id;
        private String name;
        @SensitiveField(desType = DesTypeEnum.MOBILE_PHONE)
        private String phone;

        /**
         * Jackson needs this no-argument constructor and the setters to rebuild a User read back
         * from Redis.
         */
        public User() {
        }

        public User(Long id, String name, String phone) {
            this.id = id;
            this.name = name;
            this.phone = phone;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public String toString() {
            return "User{id=" + id + ", name=" + name + ", phone=" + phone + "}";
        }
    }
}
