package com.aliyun.emr.shade.fs._36ecf.internal.oss;

/**
 * Holder of login details (access key id, secret and optional security token).
 */
public final class OssLoginHelper {

    private OssLoginHelper() {
    }

    /**
     * Login details; any field may be empty, none is null.
     */
    public static class Login {
        private final String user;
        private final String password;
        private final String token;

        public Login(String user, String password, String token) {
            this.user = user == null ? "" : user;
            this.password = password == null ? "" : password;
            this.token = token == null ? "" : token;
        }

        public String getUser() {
            return user;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            // The secret and the token are never printed.
            return "Login{user='" + user + "'}";
        }
    }
}
