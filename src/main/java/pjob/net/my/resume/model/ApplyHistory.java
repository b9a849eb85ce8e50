/*
 * Holds one job application record as a mutable, serializable bean: identifiers for the resume,
 * position and member, display strings for salary, location and dates, numeric status codes, and a
 * list of ApplyStatusBean entries. Each field is reached only through a plain getter and setter
 * pair with no validation or derivation. Whatever a setter receives, null included, is stored and
 * returned unchanged. Nothing ties related fields together, so callers must keep them consistent
 * themselves.
 */
package pjob.net.my.resume.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and
 * adding, removing or retyping fields changes it for already serialized instances.
 */
public class ApplyHistory implements Serializable{


    private String resId;
    private String posId;
    private String posName;

    /**
     * Boxed Integer, so it stays null until set; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer posStatus;


    private String jobLocation;
    private String memId;
    private String memName;
    private String salaryLabel;


    /**
     * The numeric status is stored apart from applyStatusLabel, and setting one never updates the
     * other, so both must be filled to agree.
     */
    private Integer applyStatus;


    private String applyStatusLabel;


    /**
     * The date fields are plain strings, not date types, so sorting or comparing them by time
     * needs parsing first.
     */
    private String applyDateLabel;


    private String memViewDateLabel;


    private String memInviteDateLabel;


    private String memInviteContent;


    private String memInterestDateLabel;


    private String memRefuseDateLabel;


    private String memRefuseContent;


    private List<ApplyStatusBean> applyStatusTextList;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public Integer getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(Integer posStatus) {
        this.posStatus = posStatus;
    }

    public String getJobLocation() {
        return jobLocation;
    }

    public void setJobLocation(String jobLocation) {
        this.jobLocation = jobLocation;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getMemName() {
        return memName;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }

    public String getSalaryLabel() {
        return salaryLabel;
    }

    public void setSalaryLabel(String salaryLabel) {
        this.salaryLabel = salaryLabel;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyStatusLabel() {
        return applyStatusLabel;
    }

    public void setApplyStatusLabel(String applyStatusLabel) {
        this.applyStatusLabel = applyStatusLabel;
    }

    public String getApplyDateLabel() {
        return applyDateLabel;
    }

    public void setApplyDateLabel(String applyDateLabel) {
        this.applyDateLabel = applyDateLabel;
    }

    public String getMemViewDateLabel() {
        return memViewDateLabel;
    }

    public void setMemViewDateLabel(String memViewDateLabel) {
        this.memViewDateLabel = memViewDateLabel;
    }

    public String getMemInviteDateLabel() {
        return memInviteDateLabel;
    }

    public void setMemInviteDateLabel(String memInviteDateLabel) {
        this.memInviteDateLabel = memInviteDateLabel;
    }

    public String getMemInviteContent() {
        return memInviteContent;
    }

    public void setMemInviteContent(String memInviteContent) {
        this.memInviteContent = memInviteContent;
    }

    public String getMemInterestDateLabel() {
        return memInterestDateLabel;
    }

    public void setMemInterestDateLabel(String memInterestDateLabel) {
        this.memInterestDateLabel = memInterestDateLabel;
    }

    public String getMemRefuseDateLabel() {
        return memRefuseDateLabel;
    }

    public void setMemRefuseDateLabel(String memRefuseDateLabel) {
        this.memRefuseDateLabel = memRefuseDateLabel;
    }

    public String getMemRefuseContent() {
        return memRefuseContent;
    }

    public void setMemRefuseContent(String memRefuseContent) {
        this.memRefuseContent = memRefuseContent;
    }

    public List<ApplyStatusBean> getApplyStatusTextList() {
        return applyStatusTextList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through the getter, and the reverse.
     */
    public void setApplyStatusTextList(List<ApplyStatusBean> applyStatusTextList) {
        this.applyStatusTextList = applyStatusTextList;
    }
}
