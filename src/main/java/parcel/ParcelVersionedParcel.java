/*
 * Reads and writes VersionedParcel data on an Android Parcel, framing each field with a size int
 * followed by an id int. On write, o opens a field by saving its start position and writing a zero
 * placeholder and the id, and finishField later fills in the real size. On read, h walks the
 * headers from readPosition, skipping whole fields by their stored size until it reaches the
 * requested id. It leaves the parcel just past that header. a makes a nested instance over the
 * same parcel, so sub-objects share one cursor.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import collection.CacheMap;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {
    public final String indent;
    /**
     * Id of the field currently open for writing. -1 means no field is open, so finishField does
     * nothing before the first call to o.
     */
    public int currentField = -1;
    /**
     * Id from the header most recently read by h. It starts at -1, so no real id can match before
     * the first header is read.
     */
    public int currentFieldId = -1;
    public final int endPosition;
    public final Parcel parcel;
    /**
     * While reading, this is the parcel position of the next unread field header, and h advances
     * it by each field's stored size.
     */
    public int readPosition;
    public final int startPosition;
    /**
     * Maps each written field id to the position of its size slot, which finishField rewrites
     * later.
     */
    public final SparseIntArray positions = new SparseIntArray();

    /**
     * Covers the parcel from its current position to the end of its data, with an empty indent and
     * new empty caches.
     */
    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap<>(), new CacheMap<>(), new CacheMap<>());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, CacheMap<String, Method> readCache, CacheMap<String, Method> writeCache, CacheMap<String, Class> idCache) {
        super(readCache, writeCache, idCache);
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.readPosition = this.startPosition;
        this.indent = prefix;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final ParcelVersionedParcel a() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.readPosition;
        // The child's end is readPosition, the start of the next unread field, so reads inside the
        // nested object stay within the field that holds it. If nothing has been read yet, as when
        // writing, readPosition still equals startPosition and the parent's end is used instead.
        if (i == this.startPosition) {
            i = this.endPosition;
        }
        // The child shares the same parcel, and its indent grows by two spaces for each nesting
        // level.
        return new ParcelVersionedParcel(parcel, dataPosition, i, this.indent + "  ", this.a, this.b, this.c);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean e() {
        // Booleans travel as ints: p writes 1 or 0, and any non-zero value reads back as true.
        return this.parcel.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final byte[] f() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // A length of -1, which q writes for null, yields null. The bytes that follow carry
        // Parcel's own length prefix, and readByteArray consumes it.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean h(int fieldId) {
        while (this.readPosition < this.endPosition) {
            int i = this.currentFieldId;
            if (i == fieldId) {
                return true;
            }
            // This check expects headers in ascending id order: once the current id's decimal text
            // sorts after the requested id's, the field counts as absent and the scan stops
            // without moving past it. The order is textual, so for current id 12 and requested id
            // 3, "12" sorts before "3" and the scan continues.
            if (String.valueOf(i).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            Parcel parcel = this.parcel;
            // Seeks to the next header and reads its size and id. readPosition then advances by
            // that size, which includes the header, so it lands on the following header while the
            // parcel sits just after this header, ready for the field's data.
            parcel.setDataPosition(this.readPosition);
            int readInt = parcel.readInt();
            this.currentFieldId = parcel.readInt();
            this.readPosition += readInt;
        }
        // At the end of the range, only a match on the last header read counts as found.
        return this.currentFieldId == fieldId;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final int i() {
        return this.parcel.readInt();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final <T extends Parcelable> T k() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final String m() {
        return this.parcel.readString();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void o(int fieldId) {
        // Closing the previous field first means each field's size is written at the moment the
        // next field starts.
        finishField();
        this.currentField = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // Writes a placeholder size of 0 and then the id; finishField later overwrites the 0.
        s(0);
        s(fieldId);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void p(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void q(byte[] bArr) {
        Parcel parcel = this.parcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
        } else {
            // -1 marks null, so f can tell null apart from an empty array, which writes a length
            // of 0.
            parcel.writeInt(-1);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void r(CharSequence charSequence) {
        // TextUtils's format here is the one that g reads back through CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void s(int i) {
        this.parcel.writeInt(i);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void u(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void v(String str) {
        this.parcel.writeString(str);
    }

    // Writes the length of the field opened last into its placeholder slot.
    public final void finishField() {
        int i = this.currentField;
        if (i >= 0) {
            int i2 = this.positions.get(i);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            // For example, a field opened at 100 whose data ends at 124 gets size 24, covering its
            // 8 header bytes and 16 data bytes. Restoring the position afterwards lets writing
            // continue at 124.
            parcel.setDataPosition(i2);
            parcel.writeInt(dataPosition - i2);
            parcel.setDataPosition(dataPosition);
        }
    }
}
