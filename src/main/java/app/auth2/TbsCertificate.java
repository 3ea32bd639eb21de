/*
 * Unpacks an already parsed TBSCertificate sequence into typed fields. Because version is
 * optional, the constructor keeps a running index that drops by one when the first element is
 * untagged. Later fields are then read at index+1 through index+6. Elements after the public key
 * info are tagged optionals, assigned by their tag number.
 */
package app.auth2;

import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

/**
 * The TBSCertificate object.
 * <pre>
 * TBSCertificate ::= SEQUENCE {
 *      version          [ 0 ]  Version DEFAULT v1(1),
 *      serialNumber            CertificateSerialNumber,
 *      signature               AlgorithmIdentifier,
 *      issuer                  Name,
 *      validity                Validity,
 *      subject                 Name,
 *      subjectPublicKeyInfo    SubjectPublicKeyInfo,
 *      issuerUniqueID    [ 1 ] IMPLICIT UniqueIdentifier OPTIONAL,
 *      subjectUniqueID   [ 2 ] IMPLICIT UniqueIdentifier OPTIONAL,
 *      extensions        [ 3 ] Extensions OPTIONAL 
 * }
 * </pre>
 */
public final class TbsCertificate {
	public final int                     version;
	public final BigInteger              serialNumber;	
	public final SequencePair            algorithm;
	public final X500Name                issuer;
	public final Date                    notBefore;
	public final Date                    notAfter;
	public final X500Name                subject;
	public final SequencePair2           subjectPublicKeyInfo;
	public       byte[]                  subjectUniqueId;
	public       byte[]                  issuerUniqueId;
	public       AttributeTable          extensions;

	public TbsCertificate(Vector sequence) {
		int index = 0;

		// version
		if (sequence.elementAt(0) instanceof Asn1TaggedObject) {
			// The tagged value counts from zero, so an encoded 2 yields version 3.
			version = ((BigInteger)((Asn1TaggedObject)sequence.elementAt(0)).value).intValue()+1;
		} else { 
			version = 1;	// DEFAULT
			// Without the tagged version the serial sits at element 0, and index -1 makes index+1
			// point there.
			index--;
		}
		// serial number
		this.serialNumber = (BigInteger)sequence.elementAt(index+1);
		// algorithm

		{
			Vector algIdSeq = (Vector)sequence.elementAt(index+2);
			this.algorithm = new SequencePair(algIdSeq);
		}
		this.issuer = new X500Name((Vector)sequence.elementAt(index+3));
		// validity
		Vector validity = (Vector) sequence.elementAt(index + 4);
		// Validity is a two-element sequence whose entries the parser has already turned into Date
		// objects.
		this.notBefore = (Date)validity.elementAt(0);
		this.notAfter  = (Date)validity.elementAt(1);
		this.subject   = new X500Name((Vector)sequence.elementAt(index + 5));
		// public key info
		{
			Vector subUid = (Vector)sequence.elementAt(index + 6);
			this.subjectPublicKeyInfo  = new  SequencePair2(subUid);
		}
		// extensions
		for(int extras = sequence.size()-(index + 6)-1; extras > 0; extras--) {
			Asn1TaggedObject taggedObj = (Asn1TaggedObject)sequence.elementAt(index+6+extras);
			switch (taggedObj.tagNumber) {	
				case 1 : {
					// issuerUniqueId
					this.issuerUniqueId = (byte[])taggedObj.value;                                        
				}
				break; 
				case 2 : {
					// subjectUniqueId
					this.subjectUniqueId = (byte[])taggedObj.value;
				}
				break;
				case 3 : {
					// extensions
					this.extensions = new AttributeTable((Vector)taggedObj.value);
				}
				break;
			}
		}
	}
}
