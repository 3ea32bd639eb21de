/*
 * Immutable value pairing a File with a FileProvider authority, built only through
 * SharedFileBuilder. The builder's setters reject null at once, and build refuses to run until
 * both were set, so neither field of a built instance is null. That lets equals, hashCode and
 * toString use the fields without null checks.
 */
package com.albedor.tpmw.core.sharedfile;

import java.io.File;

final class SharedFile extends SharedFileSpec {
    private final File file;
    private final String authority;

    @Override
    public String getAuthority() {
        return authority;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SharedFileSpec is accepted, compared through its getters, so another subclass
        // holding an equal file and authority counts as equal.
        if (o instanceof SharedFileSpec) {
            SharedFileSpec that = (SharedFileSpec) o;
            return (this.file.equals(that.getFile()))
                    && (this.authority.equals(that.getAuthority()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, multiplies by 1000003 and XORs in each field's hash in turn; int overflow
        // wraps silently, and swapping the field order would change every hash.
        int h = 1;
        h *= 1000003;
        h ^= file.hashCode();
        h *= 1000003;
        h ^= authority.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TpmwSharedFile{" +
                "file=" + file + ", " +
                "authority=" + authority +
                "}";
    }

    /**
     * Private, so instances come only from SharedFileBuilder.build.
     */
    private SharedFile(
            File file,
            String authority) {
        this.file = file;
        this.authority = authority;
    }

    static final class SharedFileBuilder extends SharedFileSpecBuilder {
        private File file;
        private String authority;

        @Override
        public SharedFileSpecBuilder setAuthority(String authority) {
            // Rejecting null here means build's null check can only catch a property that was
            // never set.
            if (authority == null) {
                throw new NullPointerException("Null authority");
            }
            this.authority = authority;
            return this;
        }

        @Override
        public SharedFileSpec build() {
            // Names of unset properties are appended one by one; with neither set the message
            // reads "Missing required properties: file authority", and with only the file set it
            // ends in " authority".
            String missing = "";
            if (file == null) {
                missing += " file";
            }
            if (authority == null) {
                missing += " authority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new SharedFile(
                    file,
                    authority);
        }

        @Override
        public SharedFileSpecBuilder setFile(File file) {
            if (file == null) {
                throw new NullPointerException("Null file");
            }
            this.file = file;
            return this;
        }
    }
}
