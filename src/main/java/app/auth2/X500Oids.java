/*
 * Declares shared ObjectIdentifier constants for naming attributes, algorithms and extensions; as
 * interface fields they are implicitly public, static and final and are created once when the
 * interface is initialized.
 */
package app.auth2;

/**
 * Contains constant value OID`s for X.500 attribute types, algorithms and PKIX extensions.
 */
public interface X500Oids {
	ObjectIdentifier commonName = new ObjectIdentifier( "2.5.4.3" );
	ObjectIdentifier countryName = new ObjectIdentifier( "2.5.4.6" );
	ObjectIdentifier localityName = new ObjectIdentifier( "2.5.4.7" );
	ObjectIdentifier stateName = new ObjectIdentifier( "2.5.4.8" );
	ObjectIdentifier organizationName = new ObjectIdentifier( "2.5.4.10" );
	ObjectIdentifier organizationalUnitName = new ObjectIdentifier( "2.5.4.11" );
	ObjectIdentifier telephoneNumber = new ObjectIdentifier( "2.5.4.20" );
	ObjectIdentifier nameAttribute = new ObjectIdentifier( "2.5.4.41" );

	ObjectIdentifier sha1Oid = new ObjectIdentifier( "1.3.14.3.2.26" );
	ObjectIdentifier ripemd160Oid = new ObjectIdentifier( "1.3.36.3.2.1" );
	ObjectIdentifier ripemd160WithRsaOid = new ObjectIdentifier( "1.3.36.3.3.1.2" );
	ObjectIdentifier rsaEncryptionOid = new ObjectIdentifier( "2.5.8.1.1" );

	ObjectIdentifier pkixOid = new ObjectIdentifier( "1.3.6.1.5.5.7" );
	/**
	 * Built by concatenating the string form of pkixOid with another arc; pkixOid must stay
	 * declared above, because an interface field cannot refer forward in its initializer.
	 */
	ObjectIdentifier peOid = new ObjectIdentifier( pkixOid + ".1" );
	ObjectIdentifier extensionOid = new ObjectIdentifier( "2.5.29" );
	ObjectIdentifier adOid = new ObjectIdentifier( pkixOid + ".48" );

	/**
	 * Derived from adOid the same way: if adOid prints as 1.3.6.1.5.5.7.48, this yields
	 * 1.3.6.1.5.5.7.48.2.
	 */
	ObjectIdentifier caIssuersOid = new ObjectIdentifier( adOid + ".2" );

	ObjectIdentifier ocspOid = new ObjectIdentifier( adOid + ".1" );

	/**
	 * Refers to the same instance as ocspOid, so the two compare equal even by identity.
	 */
	ObjectIdentifier ocspAlias = ocspOid;

	ObjectIdentifier caIssuersAlias = caIssuersOid;
}
