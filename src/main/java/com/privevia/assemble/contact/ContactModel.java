/*
 * Holds one phone contact (id, display name, first letter and number) and also serves as the type
 * 2 list item shown by the contact adapter. Identity is the contact id alone: equals and hashCode
 * ignore name, letter and number, so sets and selection lists treat two models with the same id as
 * one. It can travel in a Parcel or by Java serialization. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.privevia.assemble.contact;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.StringHelper;
import app.contact.TypedItem;

import java.io.Serializable;
import java.util.Objects;

/**
 * 联系人信息表
 */
public class ContactModel implements TypedItem, Parcelable, Serializable {
    private int mContactId; // 联系人唯一ID
    private String mContactName; // 联系人姓名
    private String mFirstLetter; // 联系人首字母
    private String mNumber; // 联系人电话

    public ContactModel() {

    }

    public ContactModel(int mContactId, String mContactName, String mFirstLetter, String mNumber) {
        this.mContactId = mContactId;
        this.mContactName = mContactName;
        this.mFirstLetter = mFirstLetter;
        this.mNumber = mNumber;
    }

    /**
     * Reads id, name, first letter, number: the same order writeToParcel uses. Reordering either
     * side shifts every field after the change.
     */
    public ContactModel(Parcel in) {
        mContactId = in.readInt();
        mContactName = in.readString();
        mFirstLetter = in.readString();
        mNumber = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };

    @Override
    public int getType() {
        // Type 2 marks a contact row. The activities count items with this type and treat type 1
        // as a letter header.
        return 2;
    }

    public int getContactId() {
        return mContactId;
    }

    public void setContactId(int mContactId) {
        this.mContactId = mContactId;
    }

    public String getContactName() {
        return mContactName;
    }

    public void setContactName(String mContactName) {
        this.mContactName = mContactName;
    }

    public String getFirstLetter() {
        return mFirstLetter;
    }

    public void setFirstLetter(String mFirstLetter) {
        this.mFirstLetter = mFirstLetter;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContactModel that = (ContactModel) o;
        // Only the id is compared, so a model with the same id but a different number equals the
        // original.
        return mContactId == that.mContactId;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which keeps hashCode consistent with equals.
        return Objects.hash(mContactId);
    }

    @Override
    public String toString() {
        // Produces text such as ContactModel{mContactId=5, mContactName='...', ...} with the name,
        // letter and number quoted.
        StringBuilder sb = StringHelper.newBuilder("ContactModel{mContactId=");
        sb.append(mContactId);
        sb.append(", mContactName='");
        StringHelper.appendCharBetween(sb, mContactName, '\'', ", mFirstLetter='");
        StringHelper.appendCharBetween(sb, mFirstLetter, '\'', ", mNumber='");
        return StringHelper.appendCharsReturn(sb, mNumber, '\'', '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mContactId);
        dest.writeString(mContactName);
        dest.writeString(mFirstLetter);
        dest.writeString(mNumber);
    }
}
