/*
 * Holds the fields of an object-store token identifier and turns them into bytes and back;
 * subclasses only fix the kind. write emits uri, owner, renewer, issue date and the three
 * credential strings in that order, and readFields reads them back in that same order, so the two
 * must change together. The kind is not among the written fields; it comes from the subclass
 * constructor.
 */
package com.aliyun.emr.shade.fs._36ecf.auth.delegation;

import com.aliyun.emr.fs.auth.MarshalledCredentials;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.security.token.TokenIdentifier;

/**
 * The identifier of an object-store delegation token: the file system URI it was issued for, its
 * owner and renewer, the issue time, and the credentials that a holder of the token uses.
 */
public abstract class AbstractOssTokenIdentifier extends TokenIdentifier {
  private final Text kind;
  private Text uri = new Text();
  private Text owner = new Text();
  private Text renewer = new Text();
  private long issueDate;
  /**
   * Empty credentials let an identifier made by the kind-only constructor be written before
   * readFields fills it.
   */
  private MarshalledCredentials credentials = new MarshalledCredentials("", "", "");

  protected AbstractOssTokenIdentifier(Text kind) {
    this.kind = kind;
  }

  protected AbstractOssTokenIdentifier(Text kind, String uri, Text owner, Text renewer,
                                       MarshalledCredentials credentials) {
    this(kind);
    this.uri = new Text(uri);
    this.owner = owner;
    this.renewer = renewer;
    // The local clock in milliseconds at issue; readFields replaces it with the value that was
    // written.
    this.issueDate = System.currentTimeMillis();
    this.credentials = credentials;
  }

  @Override
  public Text getKind() {
    return kind;
  }

  /**
   * @return the owner, or null when the token names none
   */
  @Override
  public UserGroupInformation getUser() {
    return owner.getLength() == 0 ? null : UserGroupInformation.createRemoteUser(owner.toString());
  }

  public String getUri() {
    return uri.toString();
  }

  public Text getRenewer() {
    return renewer;
  }

  public long getIssueDate() {
    return issueDate;
  }

  public MarshalledCredentials getMarshalledCredentials() {
    return credentials;
  }

  @Override
  public void write(DataOutput out) throws IOException {
    uri.write(out);
    owner.write(out);
    renewer.write(out);
    out.writeLong(issueDate);
    Text.writeString(out, credentials.getAccessKeyId());
    Text.writeString(out, credentials.getAccessKeySecret());
    Text.writeString(out, credentials.getSecurityToken());
  }

  @Override
  public void readFields(DataInput in) throws IOException {
    // Fresh Text objects are read into rather than reusing the old ones, since owner and renewer
    // may be the very objects a caller passed to the constructor, which reading into them would
    // overwrite.
    uri = new Text();
    uri.readFields(in);
    owner = new Text();
    owner.readFields(in);
    renewer = new Text();
    renewer.readFields(in);
    issueDate = in.readLong();
    credentials = new MarshalledCredentials(Text.readString(in), Text.readString(in),
        Text.readString(in));
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{uri=" + uri + ", owner=" + owner + ", renewer="
        + renewer + ", issued=" + issueDate + ", " + credentials + "}";
  }
}
