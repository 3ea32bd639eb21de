/*
 * Holds an ordered list of ASN.1 elements in a Vector and gives it sequence behaviour. getInstance
 * turns raw bytes, holder wrappers or encodable objects into a sequence, and the constructors copy
 * elements in their given order. Equality and hashing walk the elements pairwise in that order.
 * self and self2 build DerSequence and DerSequence2 objects that are handed this same element
 * Vector.
 */
package app.auth2;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class for sequence elements.
 */
public abstract class AbstractSequence
    extends Asn1Object
{
    /**
     * Insertion order is significant: getObjectAt indexes into it, and both hashCode and
     * asn1Equals depend on the order.
     */
    protected Vector elements = new Vector();

    protected AbstractSequence()
    {
    }

    /**
     * Create a sequence from the elements of a vector.
     * @param v the vector holding the elements.
     */
    protected AbstractSequence(
        Asn1Encodables  v)
    {
        for (int i = 0; i != v.elements.size(); i++)
        {
            // Each entry is cast to Asn1Source2, so a source vector holding any other type fails
            // here with a ClassCastException.
            elements.addElement((Asn1Source2)v.elements.elementAt(i));
        }
    }

    /**
     * Create a sequence from objects.
     * @param objs the objects making up the sequence
     */
    protected AbstractSequence(
        Asn1Source2[]   objs)
    {
        for (int i = 0; i != objs.length; i++)
        {
            elements.addElement(objs[i]);
        }
    }

    public static AbstractSequence getInstance(
        Object  obj)
    {
        // A null argument is passed straight through and yields null rather than an exception.
        if (obj == null || obj instanceof AbstractSequence)
        {
            return (AbstractSequence)obj;
        }
        else if (obj instanceof Asn1Holder)
        {
            // Unwraps the holder and dispatches again, so holders nested inside holders are
            // resolved recursively.
            return getInstance(((Asn1Holder)obj).getValue());
        }
        else if (obj instanceof byte[])
        {
            try
            {
                // Parses the bytes into an object and dispatches on the result; a parse
                // IOException is rethrown as IllegalArgumentException.
                return getInstance(Asn1Object.parseFrom((byte[])obj));
            }
            catch (IOException e)
            {
                throw new IllegalArgumentException("failed to construct sequence from byte[]: " + e.getMessage());
            }
        }
        else if (obj instanceof Asn1Source2)
        {
            // An encodable whose object form is not a sequence falls through to the exception
            // below.
            Asn1Object p = ((Asn1Source2)obj).toAsn1Object();

            if (p instanceof AbstractSequence)
            {
                return (AbstractSequence)p;
            }
        }

        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public Enumeration getObjects()
    {
        return elements.elements();
    }

    public Asn1Source2 getObjectAt(int index)
    {
        return ((Asn1Source2)elements.elementAt(index));
    }

    public int size()
    {
        return elements.size();
    }

    @Override
    public int hashCode()
    {
        Enumeration             e = this.getObjects();
        // Seeding with the size mixes the element count in. Example: elements with hashes a and b
        // give ((2*17 ^ a) * 17) ^ b.
        int                     hashCode = size();

        while (e.hasMoreElements())
        {
            Asn1Source2 o = (Asn1Source2)e.nextElement();

            hashCode *= 17;
            hashCode ^= o.hashCode();
        }

        return hashCode;
    }

    @Override
    final boolean asn1Equals(
        Asn1Object  o)
    {
        if (!(o instanceof AbstractSequence))
        {
            return false;
        }

        AbstractSequence  other = (AbstractSequence) o;

        // Checking sizes first guarantees that the paired enumeration below never runs past the
        // end of the other sequence.
        if (size() != other.size())
        {
            return false;
        }

        Enumeration s1 = this.getObjects();
        Enumeration s2 = other.getObjects();

        while (s1.hasMoreElements())
        {
            Asn1Source2 o1 = (Asn1Source2)s1.nextElement();
            Asn1Source2 o2 = (Asn1Source2)s2.nextElement();
            
            Asn1Object obj1 = o1.toAsn1Object();
            Asn1Object obj2 = o2.toAsn1Object();

            // Compares the object forms of the elements, and reference identity skips the equals
            // call.
            if (obj1 != obj2 && !obj1.equals(obj2))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString()
    {
        return elements.toString();
    }

    @Override
    final boolean isConstructed()
    {
        return true;
    }

    @Override
    Asn1Object self()
    {
        DerSequence o = new DerSequence();

        // The new object is given a reference to this Vector, so a later change to either object's
        // elements shows in both.
        o.elements = elements;

        return o;
    }

    @Override
    Asn1Object self2()
    {
        DerSequence2 o = new DerSequence2();

        o.elements = elements;

        return o;
    }
}
