// Replacement in stubs/ of Acp (runtime permissions), which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.mylhyl.acp;

/** The runtime permissions one request asks for. */
public class AcpOptions {
    private final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions);
        }
    }
}
