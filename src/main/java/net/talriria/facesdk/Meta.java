/*
 * Mutable description of the capture device: operating system, manufacturer, model, OS version
 * string and calibration level, passed to Pipeline liveness checks. Each category is an enum whose
 * codes equal its ordinals. The ordinal getters expose those positions as plain ints, and each
 * enum's fromCode converts back and throws on codes it does not know.
 */
package net.talriria.facesdk;

public class Meta {
    private Os os;
    private Manufacturer manufacturer;
    private Model model;
    private String osVersion;
    private Calibration calibration;

    /**
     * Default used by the Pipeline overloads that take no Meta: every enum UNKNOWN, an empty
     * version string, and REGULAR calibration by way of the four-argument constructor.
     */
    public Meta() {
        this(Os.UNKNOWN, Manufacturer.UNKNOWN, Model.UNKNOWN, "");
    }

    /**
     * Chains to the full constructor with REGULAR calibration.
     */
    public Meta(Os os, Manufacturer manufacturer, Model model, String osVersion) {
        this(os, manufacturer, model, osVersion, Calibration.REGULAR);
    }

    public Meta(Os os, Manufacturer manufacturer, Model model, String osVersion, Calibration calibration) {
        this.os = os;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.calibration = calibration;
    }

    public Os getOs() {
        return os;
    }

    public void setOs(Os os) {
        this.os = os;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(Manufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public Calibration getCalibration() {
        return calibration;
    }

    public void setCalibration(Calibration calibration) {
        this.calibration = calibration;
    }

    /**
     * Returns the position, not the code field. The two match for every constant here (DESKTOP has
     * ordinal 2 and code 2), but reordering the constants would change the ordinal while the code
     * stays the same.
     */
    public int getOsOrdinal() {
        return os.ordinal();
    }

    public int getManufacturerOrdinal() {
        return manufacturer.ordinal();
    }

    public int getModelOrdinal() {
        return model.ordinal();
    }

    /**
     * Gives 0 for REGULAR, 1 for SOFT and 2 for HARDENED.
     */
    public int getCalibrationOrdinal() {
        return calibration.ordinal();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Meta{");
        sb.append("os=").append(os);
        sb.append(", manufacturer=").append(manufacturer);
        sb.append(", model=").append(model);
        // The version is wrapped in quotes so an empty value shows as ''.
        sb.append(", osVersion='").append(osVersion).append('\'');
        sb.append(", calibration=").append(calibration);
        sb.append('}');
        return sb.toString();
    }

    public enum Os {
        ANDROID(0),
        IOS(1),
        DESKTOP(2),
        UNKNOWN(3);

        private final int code;

        Os(int code) {
            this.code = code;
        }

        /**
         * Scans all four constants; any other code throws a RuntimeException naming the code.
         */
        public static Os fromCode(int code) {
            for (Os os : Os.values()) {
                if (os.code == code) {
                    return os;
                }
            }
            throw new RuntimeException("Invalid Os code: " + code);
        }

        public int getCode() {
            return code;
        }
    }

    public enum Manufacturer {
        /**
         * The only constant, so Manufacturer.fromCode accepts just 0.
         */
        UNKNOWN(0);


        private final int code;

        Manufacturer(int code) {
            this.code = code;
        }

        public static Manufacturer fromCode(int code) {
            for (Manufacturer manufacturer : Manufacturer.values()) {
                if (manufacturer.code == code) {
                    return manufacturer;
                }
            }
            throw new RuntimeException("Invalid Manufacturer code: " + code);
        }

        public int getCode() {
            return code;
        }
    }

    public enum Model {
        /**
         * Like Manufacturer, the single constant means fromCode accepts only 0.
         */
        UNKNOWN(0);

        private final int code;

        Model(int code) {
            this.code = code;
        }

        public static Model fromCode(int code) {
            for (Model model : Model.values()) {
                if (model.code == code) {
                    return model;
                }
            }
            throw new RuntimeException("Invalid Model code: " + code);
        }

        public int getCode() {
            return code;
        }
    }

    public enum Calibration {
        REGULAR(0),
        SOFT(1),
        HARDENED(2);

        private final int code;

        Calibration(int code) {
            this.code = code;
        }

        /**
         * Codes outside 0 to 2 throw a RuntimeException.
         */
        public static Calibration fromCode(int code) {
            for (Calibration calibration : Calibration.values()) {
                if (calibration.code == code) {
                    return calibration;
                }
            }
            throw new RuntimeException("Invalid Calibration code: " + code);
        }

        public int getCode() {
            return code;
        }
    }
}
