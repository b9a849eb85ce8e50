/*
 * Holds process-wide shared state in an Application subclass: four JSON payloads, a
 * latitude/longitude pair and an integer. Each is exposed by a plain getter and setter with no
 * validation or synchronization. The JSON fields stay null and integrity stays 0 until something
 * sets them.
 */
package pjob.net.fragment;

import android.app.Application;

import org.json.JSONObject;

public class PrintApplication extends Application {
	private JSONObject jsonNearbyJob;
	private JSONObject jsonIdoneityJob;
	private JSONObject superiorityMarkJson;
	private JSONObject projectsJson;
	/**
	 * The coordinates start at fixed defaults and are returned unchanged until setLat or setLon
	 * replaces them.
	 */
	private double lat=22.532588958740234;
	private double lon=114.04673767089844;
	private int integrity;
	public JSONObject getJsonNearbyJob() {
		return jsonNearbyJob;
	}
	public void setJsonNearbyJob(JSONObject jsonNearbyJob) {
		this.jsonNearbyJob = jsonNearbyJob;
	}
	public JSONObject getJsonIdoneityJob() {
		return jsonIdoneityJob;
	}
	public void setJsonIdoneityJob(JSONObject jsonIdoneityJob) {
		this.jsonIdoneityJob = jsonIdoneityJob;
	}
	public JSONObject getSuperiorityMarkJson() {
		return superiorityMarkJson;
	}
	public void setSuperiorityMarkJson(JSONObject superiorityMarkJson) {
		this.superiorityMarkJson = superiorityMarkJson;
	}
	public JSONObject getProjectsJson() {
		return projectsJson;
	}
	public void setProjectsJson(JSONObject projectsJson) {
		this.projectsJson = projectsJson;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLon() {
		return lon;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public int getIntegrity() {
		return integrity;
	}
	public void setIntegrity(int integrity) {
		this.integrity = integrity;
	}
	
}
