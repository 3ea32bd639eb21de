/*
 * Declares shared ObjectIdentifier constants grouped by parent arc, usable by simple name in any
 * class that implements PkcsObjectIds. Interface fields are implicitly public, static and final,
 * so each is built once when the interface is initialized, in textual order. Most children come
 * from calling append2 on a parent constant with one or more dotted arcs. Several groups are
 * instead built from a complete dotted string and depend on no other constant. A few fields alias
 * an existing constant, so both names refer to one object.
 */
package app.auth2;

/**
 * Identifiers used in Public-Key Cryptography Standards (PKCS) schemes.
 */
public interface PkcsObjectIds
{
    /**
     * Root of the first group; each of the fourteen constants below passes one arc to append2 on
     * it, and each name ends in the arc it passes.
     */
    static final ObjectIdentifier pkcs1Base = new ObjectIdentifier("1.2.840.113549.1.1");
    static final ObjectIdentifier pkcs1Sub1 = pkcs1Base.append2("1");
    static final ObjectIdentifier pkcs1Sub2 = pkcs1Base.append2("2");
    static final ObjectIdentifier pkcs1Sub3 = pkcs1Base.append2("3");
    static final ObjectIdentifier pkcs1Sub4 = pkcs1Base.append2("4");
    static final ObjectIdentifier pkcs1Sub5 = pkcs1Base.append2("5");
    static final ObjectIdentifier pkcs1Sub6 = pkcs1Base.append2("6");
    static final ObjectIdentifier pkcs1Sub7 = pkcs1Base.append2("7");
    static final ObjectIdentifier pkcs1Sub8 = pkcs1Base.append2("8");
    static final ObjectIdentifier pkcs1Sub9 = pkcs1Base.append2("9");
    static final ObjectIdentifier pkcs1Sub10 = pkcs1Base.append2("10");
    static final ObjectIdentifier pkcs1Sub11 = pkcs1Base.append2("11");
    static final ObjectIdentifier pkcs1Sub12 = pkcs1Base.append2("12");
    static final ObjectIdentifier pkcs1Sub13 = pkcs1Base.append2("13");
    static final ObjectIdentifier pkcs1Sub14 = pkcs1Base.append2("14");

    /**
     * Only arc 1 is appended under this base.
     */
    static final ObjectIdentifier pkcs3Base = new ObjectIdentifier("1.2.840.113549.1.3");
    static final ObjectIdentifier pkcs3Sub1 = pkcs3Base.append2("1");

    /**
     * Children are declared out of numeric order and skip several arcs; none reads another, so
     * their order carries no dependency.
     */
    static final ObjectIdentifier pkcs5Base = new ObjectIdentifier("1.2.840.113549.1.5");
    static final ObjectIdentifier pkcs5Sub1 = pkcs5Base.append2("1");
    static final ObjectIdentifier pkcs5Sub4 = pkcs5Base.append2("4");
    static final ObjectIdentifier pkcs5Sub3 = pkcs5Base.append2("3");
    static final ObjectIdentifier pkcs5Sub6 = pkcs5Base.append2("6");
    static final ObjectIdentifier pkcs5Sub10 = pkcs5Base.append2("10");
    static final ObjectIdentifier pkcs5Sub11 = pkcs5Base.append2("11");
    static final ObjectIdentifier pkcs5Sub13 = pkcs5Base.append2("13");
    static final ObjectIdentifier pkcs5Sub12 = pkcs5Base.append2("12");

    /**
     * Arcs 7 and 2 are the only children appended here, declared in that order.
     */
    static final ObjectIdentifier encryptionBase = new ObjectIdentifier("1.2.840.113549.3");
    static final ObjectIdentifier encryptionSub7 = encryptionBase.append2("7");
    static final ObjectIdentifier encryptionSub2 = encryptionBase.append2("2");

    /**
     * Children cover arcs 2, 4, 5 and 7 through 11; arcs 3 and 6 have no constant.
     */
    static final ObjectIdentifier digestBase = new ObjectIdentifier("1.2.840.113549.2");
    static final ObjectIdentifier digestSub2 = digestBase.append2("2");
    static final ObjectIdentifier digestSub4 = digestBase.append2("4");
    static final ObjectIdentifier digestSub5 = digestBase.append2("5");
    static final ObjectIdentifier digestSub7 = digestBase.append2("7");
    static final ObjectIdentifier digestSub8 = digestBase.append2("8");
    static final ObjectIdentifier digestSub9 = digestBase.append2("9");
    static final ObjectIdentifier digestSub10 = digestBase.append2("10");
    static final ObjectIdentifier digestSub11 = digestBase.append2("11");

    /**
     * These six are built from complete strings instead of through a base and append2, so they
     * depend on no other constant.
     */
    static final ObjectIdentifier pkcs7Data = new ObjectIdentifier("1.2.840.113549.1.7.1");
    static final ObjectIdentifier pkcs7SignedData = new ObjectIdentifier("1.2.840.113549.1.7.2");
    static final ObjectIdentifier pkcs7EnvelopedData = new ObjectIdentifier("1.2.840.113549.1.7.3");
    static final ObjectIdentifier pkcs7SignedAndEnveloped = new ObjectIdentifier("1.2.840.113549.1.7.4");
    static final ObjectIdentifier pkcs7Digested = new ObjectIdentifier("1.2.840.113549.1.7.5");
    static final ObjectIdentifier pkcs7Encrypted = new ObjectIdentifier("1.2.840.113549.1.7.6");

    /**
     * The largest group: single-arc children first, then multi-arc strings passed whole to a
     * single append2 call.
     */
    static final ObjectIdentifier pkcs9Base = new ObjectIdentifier("1.2.840.113549.1.9");
    static final ObjectIdentifier pkcs9Sub1 = pkcs9Base.append2("1");
    static final ObjectIdentifier pkcs9Sub2 = pkcs9Base.append2("2");
    static final ObjectIdentifier pkcs9Sub3 = pkcs9Base.append2("3");
    static final ObjectIdentifier pkcs9Sub4 = pkcs9Base.append2("4");
    static final ObjectIdentifier pkcs9Sub5 = pkcs9Base.append2("5");
    static final ObjectIdentifier pkcs9Sub6 = pkcs9Base.append2("6");
    static final ObjectIdentifier pkcs9Sub7 = pkcs9Base.append2("7");
    static final ObjectIdentifier pkcs9Sub8 = pkcs9Base.append2("8");
    static final ObjectIdentifier pkcs9Sub9 = pkcs9Base.append2("9");
    static final ObjectIdentifier pkcs9Sub13 = pkcs9Base.append2("13");
    static final ObjectIdentifier pkcs9Sub14 = pkcs9Base.append2("14");
    static final ObjectIdentifier pkcs9Sub15 = pkcs9Base.append2("15");
    static final ObjectIdentifier pkcs9Sub20 = pkcs9Base.append2("20");
    static final ObjectIdentifier pkcs9Sub21 = pkcs9Base.append2("21");
    /**
     * Passes "22.1" in one append2 call on pkcs9Base, while pkcs9Sub22Sub1 below appends "22" and
     * then "1" in two calls; whether the two compare equal depends on ObjectIdentifier.
     */
    static final ObjectIdentifier pkcs9Sub22Dot1 = pkcs9Base.append2("22.1");
    /**
     * Must stay above pkcs9Sub22Sub1 and pkcs9Sub22Sub2, which read it in their initializers; Java
     * rejects a simple-name reference to a later-declared field in an interface field initializer,
     * and the same rule binds pkcs9Sub23, pkcs12Sub10Dot1 and pkcs12Sub1.
     */
    static final ObjectIdentifier pkcs9Sub22 = pkcs9Base.append2("22");
    static final ObjectIdentifier pkcs9Sub22Sub1 = pkcs9Sub22.append2("1");
    static final ObjectIdentifier pkcs9Sub22Sub2 = pkcs9Sub22.append2("2");
    static final ObjectIdentifier pkcs9Sub23 = pkcs9Base.append2("23");
    static final ObjectIdentifier pkcs9Sub23Sub1 = pkcs9Sub23.append2("1");
    /**
     * A three-arc suffix passed whole; no constant here stands for 16 or 16.3 under pkcs9Base.
     */
    static final ObjectIdentifier pkcs9Sub16Dot3Dot9 = pkcs9Base.append2("16.3.9");
    /**
     * The 15.N constants append two-arc strings to pkcs9Base rather than one arc to pkcs9Sub15, so
     * they don't depend on it.
     */
    static final ObjectIdentifier pkcs9Sub15Dot1 = pkcs9Base.append2("15.1");
    static final ObjectIdentifier pkcs9Sub15Dot2 = pkcs9Base.append2("15.2");
    static final ObjectIdentifier pkcs9Sub15Dot3 = pkcs9Base.append2("15.3");

    /**
     * Each 16.N subgroup is rooted in a complete string, not derived from pkcs9Base, so changing
     * pkcs9Base leaves these values as they are.
     */
    static final ObjectIdentifier pkcs9Sixteen1 = new ObjectIdentifier("1.2.840.113549.1.9.16.1");
    static final ObjectIdentifier pkcs9Sixteen1Sub2 = pkcs9Sixteen1.append2("2");
    static final ObjectIdentifier pkcs9Sixteen1Sub4 = pkcs9Sixteen1.append2("4");
    static final ObjectIdentifier pkcs9Sixteen1Sub9 = pkcs9Sixteen1.append2("9");
    static final ObjectIdentifier pkcs9Sixteen1Sub23 = pkcs9Sixteen1.append2("23");
    static final ObjectIdentifier pkcs9Sixteen1Sub31 = pkcs9Sixteen1.append2("31");
    static final ObjectIdentifier pkcs9Sixteen6 = new ObjectIdentifier("1.2.840.113549.1.9.16.6");
    static final ObjectIdentifier pkcs9Sixteen6Sub1 = pkcs9Sixteen6.append2("1");
    static final ObjectIdentifier pkcs9Sixteen6Sub2 = pkcs9Sixteen6.append2("2");
    static final ObjectIdentifier pkcs9Sixteen6Sub3 = pkcs9Sixteen6.append2("3");
    static final ObjectIdentifier pkcs9Sixteen6Sub4 = pkcs9Sixteen6.append2("4");
    static final ObjectIdentifier pkcs9Sixteen6Sub5 = pkcs9Sixteen6.append2("5");
    static final ObjectIdentifier pkcs9Sixteen6Sub6 = pkcs9Sixteen6.append2("6");
    /**
     * Children after 12 are declared out of order (47, 7, 14), which is harmless since none reads
     * a sibling.
     */
    static final ObjectIdentifier pkcs9Sixteen2 = new ObjectIdentifier("1.2.840.113549.1.9.16.2");
    static final ObjectIdentifier pkcs9Sixteen2Sub1 = pkcs9Sixteen2.append2("1");
    static final ObjectIdentifier pkcs9Sixteen2Sub4 = pkcs9Sixteen2.append2("4");
    static final ObjectIdentifier pkcs9Sixteen2Sub5 = pkcs9Sixteen2.append2("5");
    static final ObjectIdentifier pkcs9Sixteen2Sub10 = pkcs9Sixteen2.append2("10");
    static final ObjectIdentifier pkcs9Sixteen2Sub11 = pkcs9Sixteen2.append2("11");
    static final ObjectIdentifier pkcs9Sixteen2Sub12 = pkcs9Sixteen2.append2("12");
    static final ObjectIdentifier pkcs9Sixteen2Sub47 = pkcs9Sixteen2.append2("47");
    static final ObjectIdentifier pkcs9Sixteen2Sub7 = pkcs9Sixteen2.append2("7");
    static final ObjectIdentifier pkcs9Sixteen2Sub14 = pkcs9Sixteen2.append2("14");
    static final ObjectIdentifier pkcs9Sixteen2Sub15 = pkcs9Sixteen2.append2("15");
    static final ObjectIdentifier pkcs9Sixteen2Sub16 = pkcs9Sixteen2.append2("16");
    static final ObjectIdentifier pkcs9Sixteen2Sub17 = pkcs9Sixteen2.append2("17");
    static final ObjectIdentifier pkcs9Sixteen2Sub18 = pkcs9Sixteen2.append2("18");
    static final ObjectIdentifier pkcs9Sixteen2Sub19 = pkcs9Sixteen2.append2("19");
    static final ObjectIdentifier pkcs9Sixteen2Sub20 = pkcs9Sixteen2.append2("20");
    static final ObjectIdentifier pkcs9Sixteen2Sub21 = pkcs9Sixteen2.append2("21");
    static final ObjectIdentifier pkcs9Sixteen2Sub22 = pkcs9Sixteen2.append2("22");
    static final ObjectIdentifier pkcs9Sixteen2Sub23 = pkcs9Sixteen2.append2("23");
    static final ObjectIdentifier pkcs9Sixteen2Sub24 = pkcs9Sixteen2.append2("24");
    static final ObjectIdentifier pkcs9Sixteen2Sub25 = pkcs9Sixteen2.append2("25");
    static final ObjectIdentifier pkcs9Sixteen2Sub26 = pkcs9Sixteen2.append2("26");
    static final ObjectIdentifier pkcs9Sixteen2Sub27 = pkcs9Sixteen2.append2("27");
    /**
     * These four Copy fields hold the very references of the fields they name, so == holds for
     * each pair and no new identifier is built.
     */
    static final ObjectIdentifier pkcs9Sixteen2Sub15Copy = pkcs9Sixteen2Sub15;
    static final ObjectIdentifier pkcs9Sixteen2Sub16Copy = pkcs9Sixteen2Sub16;
    static final ObjectIdentifier pkcs9Sixteen2Sub17Copy = pkcs9Sixteen2Sub17;
    static final ObjectIdentifier pkcs9Sixteen2Sub19Copy = pkcs9Sixteen2Sub19;

    /**
     * Both are built from complete strings with no shared parent constant.
     */
    static final ObjectIdentifier pkcs9Sixteen5Sub1 = new ObjectIdentifier("1.2.840.113549.1.9.16.5.1");
    static final ObjectIdentifier pkcs9Sixteen5Sub2 = new ObjectIdentifier("1.2.840.113549.1.9.16.5.2");

    static final ObjectIdentifier pkcs12Base = new ObjectIdentifier("1.2.840.113549.1.12");
    /**
     * pkcs12Sub10Dot1 is the parent of the next six, so despite their names they sit under the
     * pair of arcs 10.1, not directly under arc 10.
     */
    static final ObjectIdentifier pkcs12Sub10Dot1 = pkcs12Base.append2("10.1");
    static final ObjectIdentifier pkcs12Sub10Sub1 = pkcs12Sub10Dot1.append2("1");
    static final ObjectIdentifier pkcs12Sub10Sub2 = pkcs12Sub10Dot1.append2("2");
    static final ObjectIdentifier pkcs12Sub10Sub3 = pkcs12Sub10Dot1.append2("3");
    static final ObjectIdentifier pkcs12Sub10Sub4 = pkcs12Sub10Dot1.append2("4");
    static final ObjectIdentifier pkcs12Sub10Sub5 = pkcs12Sub10Dot1.append2("5");
    static final ObjectIdentifier pkcs12Sub10Sub6 = pkcs12Sub10Dot1.append2("6");
    /**
     * Must be declared before the six children that append to it.
     */
    static final ObjectIdentifier pkcs12Sub1 = pkcs12Base.append2("1");
    static final ObjectIdentifier pkcs12Sub1Sub1 = pkcs12Sub1.append2("1");
    static final ObjectIdentifier pkcs12Sub1Sub2 = pkcs12Sub1.append2("2");
    static final ObjectIdentifier pkcs12Sub1Sub3 = pkcs12Sub1.append2("3");
    static final ObjectIdentifier pkcs12Sub1Sub4 = pkcs12Sub1.append2("4");
    static final ObjectIdentifier pkcs12Sub1Sub5 = pkcs12Sub1.append2("5");
    static final ObjectIdentifier pkcs12Sub1Sub6 = pkcs12Sub1.append2("6");
    /**
     * Unlike the Copy fields above, this calls append2 again instead of aliasing pkcs12Sub1Sub6,
     * so whether it is the same object depends on ObjectIdentifier.
     */
    static final ObjectIdentifier pkcs12Sub1Sub6Copy = pkcs12Sub1.append2("6");

    /**
     * Built from complete strings, independent of pkcs9Base and of the other 16.N roots.
     */
    static final ObjectIdentifier pkcs9Sixteen3Sub6 = new ObjectIdentifier("1.2.840.113549.1.9.16.3.6");
    static final ObjectIdentifier pkcs9Sixteen3Sub7 = new ObjectIdentifier("1.2.840.113549.1.9.16.3.7");
}
