/*
 * Wraps the upload-token reply: data carries an endpoint url, a credentials record of three
 * strings and an untyped role object. All members have getters only and are filled by reflection,
 * so missing keys read as null.
 */
package com.pritania.word.bean;

/**
 * Reply of the upload token call: temporary credentials and the storage endpoint url.
 */
public class AliTokenEntity {

    private int code;
    private String message;
    private AliTokenData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AliTokenData getData() {
        return data;
    }

    public static class AliTokenData {

        /**
         * Declared as Object, so a caller must check its runtime type and cast before reading
         * anything from it.
         */
        private Object assumedRoleUser;
        private Credentials credentials;
        private String url;

        public Object getAssumedRoleUser() {
            return assumedRoleUser;
        }

        public Credentials getCredentials() {
            return credentials;
        }

        public String getUrl() {
            return url;
        }

        public static class Credentials {

            /**
             * The three credential strings come back exactly as received; this class does not
             * check, expire or refresh them.
             */
            private String accessKeyId;
            private String accessKeySecret;
            private String securityToken;

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public String getAccessKeySecret() {
                return accessKeySecret;
            }

            public String getSecurityToken() {
                return securityToken;
            }
        }
    }
}
