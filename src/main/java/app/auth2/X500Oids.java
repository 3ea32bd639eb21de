package app.auth2;

/**
 * Contains constant value OID`s for X.500 attribute types, algorithms and PKIX extensions.
 */
public interface X500Oids {
	AsnOid commonName = new AsnOid( "2.5.4.3" );
	AsnOid countryName = new AsnOid( "2.5.4.6" );
	AsnOid localityName = new AsnOid( "2.5.4.7" );
	AsnOid stateName = new AsnOid( "2.5.4.8" );
	AsnOid organizationName = new AsnOid( "2.5.4.10" );
	AsnOid organizationalUnitName = new AsnOid( "2.5.4.11" );
	AsnOid telephoneNumber = new AsnOid( "2.5.4.20" );
	AsnOid nameAttribute = new AsnOid( "2.5.4.41" );

	AsnOid sha1Oid = new AsnOid( "1.3.14.3.2.26" );
	AsnOid ripemd160Oid = new AsnOid( "1.3.36.3.2.1" );
	AsnOid ripemd160WithRsaOid = new AsnOid( "1.3.36.3.3.1.2" );
	AsnOid rsaEncryptionOid = new AsnOid( "2.5.8.1.1" );

	/**
	 * Interface fields are initialized in textual order, so a parent OID must be declared above
	 * the entries built from it.
	 */
	AsnOid pkixOid = new AsnOid( "1.3.6.1.5.5.7" );
	/**
	 * Derived entries append to the parent's toString(), so they rely on it giving the dotted
	 * form. For example, caIssuersOid then becomes 1.3.6.1.5.5.7.48.2.
	 */
	AsnOid peOid = new AsnOid( pkixOid + ".1" );
	AsnOid extensionOid = new AsnOid( "2.5.29" );
	AsnOid adOid = new AsnOid( pkixOid + ".48" );

	AsnOid caIssuersOid = new AsnOid( adOid + ".2" );

	AsnOid ocspOid = new AsnOid( adOid + ".1" );

	/**
	 * The aliases refer to the same instances as ocspOid and caIssuersOid.
	 */
	AsnOid ocspAlias = ocspOid;

	AsnOid caIssuersAlias = caIssuersOid;
}
