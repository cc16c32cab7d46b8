public interface Task {
	/**
	 * Reports whether the last run of doTask succeeded.
	 */
	public boolean wasSuccessful();

	/**
	 * Use this to display textual progress of the Task on System.out.
	*/
	public void showProgress(boolean displayProgress);

	public void doTask();

	/**
	 * Use this to get a report on the progress of the task and problems occuring.
	*/
	public String printReport();

	public String toString();

}
