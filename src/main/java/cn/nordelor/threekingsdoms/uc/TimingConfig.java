/*
 * Plain holder for one notification entry: an id (the hours 9, 12, 18 and 21 for timed entries, 25
 * and 26 for the others, per the tests) plus its title and content text.
 */
package cn.nordelor.threekingsdoms.uc;

public class TimingConfig {
	private int timeId;
	private String title;
	private String content;

	public int getTimeId() {
		return timeId;
	}

	public void setTimeId(int timeId) {
		this.timeId = timeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
