/*
 * Counts packets, bytes and errors in each direction and reports them with the time elapsed since
 * the last reset.
 */
package app.net.session;

/**
 * 数据传输统计
 */
public final class TransferStats {

    public int sentCount = 0, receivedCount = 0;
    public long sentBytes = 0, recvBytes = 0;
    public int sendErrors = 0, recvErrors = 0;
    /**
     * Stays 0 until reset is called; if reset is never called, runTime is measured from the epoch.
     */
    public long startTime; // 启动的时间

    /**
     * Reset the statistics to default value.
     */
    public final void reset() {
        sentCount = 0;
        receivedCount = 0;
        sentBytes = 0;
        recvBytes = 0;
        sendErrors = 0;
        recvErrors = 0;
        // Restarting the clock here makes runTime in toString count from this call.
        startTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("send=");
        {
            sb.append(sentCount);
            sb.append( ", recv=");
            sb.append( receivedCount );
            sb.append( "" );
        }
        sb.append( ", sendErrors=");
        {
            sb.append( sendErrors );
            sb.append( ", recvErrors=");
            sb.append( recvErrors );
            sb.append( "" );
        }
        sb.append( ", sendBytes=");
        {
            sb.append( sentBytes );
            sb.append( ", recvBytes=");
            sb.append( recvBytes );
            sb.append( ", ");
        }
        sb.append( "runTime=");
        // 求差值得到毫秒数，再除以 1000 得到秒
        long sec = (System.currentTimeMillis() - startTime) / 1000;
        // For 3725 seconds: hour is 1, min is (3725 - 3600) / 60 = 2 and the remainder is 5,
        // giving "1 小时 2 分 5 秒"; 125 seconds gives "2 分 5 秒".
        if( sec >= 3600 ){  // 时
            long hour = (sec / 3600);
            long min = (sec - hour * 3600) / 60;
            long _sec = sec - hour * 3600 -  min * 60;
            sb.append( hour + " 小时 " + min + " 分 " + _sec + " 秒");
        } else if ( sec >= 60 ) {   // 分
            long min = sec / 60;
            long _sec = sec - min * 60;
            sb.append( min + " 分 " + _sec + " 秒");
        } else {    // 秒
            sb.append( sec + " 秒");
        }
        return sb.toString();
    }

}
