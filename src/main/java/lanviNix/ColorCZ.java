package lanviNix;

/** A colour as an ARGB int (-65536 opaque red, -1 white). */
public class ColorCZ {
	private final int mlColor;

	public ColorCZ(int plColor) {
		mlColor = plColor;
	}

	public int getColor() {
		return mlColor;
	}
}
