/*
 * Holds one saved search record: a keyword plus region, hy and zw values, each paired with a tag
 * string, along with a result count and an update timestamp, all reached through getters and
 * setters.
 */
package pjob.net.myresume;

public class RecordEntity {
	/**
	 * The field constructor does not set result_num, so it stays 0 until setResult_num is called.
	 */
	private int result_num;
	private String keyword;
	private String region;
	private String region_tag;
	private String hy;
	private String hy_tag;
	private String zw;
	private String zw_tag;
	private long updatetime;
	
	public RecordEntity() {
		super();
	}

	public RecordEntity(String keyword, String region, String region_tag,
			String hy, String hy_tag, String zw, String zw_tag,
			long updatetime) {
		super();
		this.keyword = keyword;
		this.region = region;
		this.region_tag = region_tag;
		this.hy = hy;
		this.hy_tag = hy_tag;
		this.zw = zw;
		this.zw_tag = zw_tag;
		this.updatetime = updatetime;
	}

	/**
	 * Two records are equal when keyword, region, hy and zw all match by String.equals. The tags,
	 * result_num and updatetime are not compared, so two records that differ only in timestamp
	 * count as equal. The argument is cast to RecordEntity and each compared getter is
	 * dereferenced, so these four fields must be non-null on both sides.
	 */
	@Override
	public boolean equals(Object o) {
		RecordEntity other = (RecordEntity) o;
		if(other.getKeyword().equals(this.getKeyword()) && other.getRegion().equals(getRegion()) && other.getHy().equals(getHy())
				&& other.getZw().equals(getZw())){					
			return true;
		}
		else{
			return false;
		}
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRegion_tag() {
		return region_tag;
	}

	public void setRegion_tag(String region_tag) {
		this.region_tag = region_tag;
	}

	public String getHy() {
		return hy;
	}

	public void setHy(String hy) {
		this.hy = hy;
	}

	public String getHy_tag() {
		return hy_tag;
	}

	public void setHy_tag(String hy_tag) {
		this.hy_tag = hy_tag;
	}

	public String getZw() {
		return zw;
	}

	public void setZw(String zw) {
		this.zw = zw;
	}

	public String getZw_tag() {
		return zw_tag;
	}

	public void setZw_tag(String zw_tag) {
		this.zw_tag = zw_tag;
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}
	
	/**
	 * Shows only the timestamp; for example, updatetime 42 gives "updatetime: 42".
	 */
	public String toString(){
		return "updatetime: "+updatetime;
	}

	public int getResult_num() {
		return result_num;
	}

	public void setResult_num(int result_num) {
		this.result_num = result_num;
	}

}
