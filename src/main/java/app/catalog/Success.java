/*
 * ResultState holding three counts that are compared, hashed and printed together. The constructor
 * maps by position: its first argument goes to channelCount, the second to movieCount and the
 * third to seriesCount, whatever the parameter names say.
 */
package app.catalog;

import app.util.HashHelper;

public final class Success extends ResultState {
    public final int channelCount;
    public final int movieCount;
    public final int seriesCount;

    public Success(int newAdded, int existing, int updated) {
        channelCount = newAdded;
        movieCount = existing;
        seriesCount = updated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Success)) {
            return false;
        }

        Success success = (Success) other;
        
        if (channelCount != success.channelCount) {
            return false;
        }

        if (movieCount != success.movieCount) {
            return false;
        }

        if (seriesCount != success.seriesCount) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold: Success(1, 2, 3) gives (1*31+2)*31+3 = 1026. Large counts overflow
        // int and wrap without error.
        return (channelCount * 31 + movieCount) * 31 + seriesCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Success(channelCount=");
        sb.append(channelCount);
        sb.append(", movieCount=");
        sb.append(movieCount);
        sb.append(", seriesCount=");

        return HashHelper.appendAndBuild(sb, seriesCount, ")");
    }

}
