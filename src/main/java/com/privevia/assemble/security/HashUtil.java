/*
 * Names the hash algorithms callers can pick; MD5 is the only one.
 */
package com.privevia.assemble.security;

/**
 * Hash algorithms; each constant's name is its MessageDigest algorithm name.
 */
public class HashUtil {

    public enum HashType {
        MD5
    }
}
