/*
 * Three outcomes: read fine, malformed JSON, or any other failure.
 */
package pjob.net.newversion;

/**
 * Outcome of reading a WeChat access_token answer (AccessTokenResponse).
 */
enum ResultCode {
	ERR_OK, ERR_JSON, ERR_OTHER
}
