package lanviNix;

/** A button pressed on a list screen, named by its action command. */
public class ActionEventCZ {
	private final String msActionCommand;

	public ActionEventCZ(String psActionCommand) {
		msActionCommand = psActionCommand;
	}

	public String getActionCommand() {
		return msActionCommand;
	}
}
