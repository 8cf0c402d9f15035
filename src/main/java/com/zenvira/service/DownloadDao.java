/*
 * Persists download state in SQLite. download_info_config holds one row per download task, looked
 * up by url or packageName. download_info holds per-thread byte ranges for the same url, and
 * info_install records installed packages. Most methods get a fresh database from getDatabase, run
 * their statements and close it in finally. They catch and print exceptions, so callers get -1, an
 * empty string, an empty collection, null or a plain return instead of an error. Partial config
 * updates are built with buildConfigUpdateSql and buildConfigUpdateArgs and run by
 * updateDownloadConf. Pause, cancel and reset write fixed status codes directly.
 */
package com.zenvira.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenvira.util.DownloadDbHelper;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.model.LocalInstalledInfo;
import com.zenvira.object.DownloadInfo;
import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadDao {

	private Context context;
	/**
	 * Created lazily by getInstance; later calls return this same object and ignore the context
	 * they pass.
	 */
	private static DownloadDao instance = null;
    private DownloadDao(Context context) {
        this.context = context;
    }

    public static DownloadDao getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDao(context);
        }
        return instance;
    }
	
    /**
     * 功能描述: 更新数据库sql 
     */
    public static String buildConfigUpdateSql(String where, int status, int progress,
    		String apkSize, String completeSize, int errType) {
        // A column is added only when its argument differs from its unset marker: -1 for status
        // and progress, null or empty for the two size strings, 0 for errType.
        // buildConfigUpdateArgs repeats the same tests in the same order, so placeholders and
        // values line up.
        StringBuilder builder = new StringBuilder();
        builder.append("update download_info_config set ");
        if (status != -1) {
            builder.append("status=?");
            builder.append(",");
        }
        if (progress != -1) {
            builder.append("progress=?");
            builder.append(",");
        }
        if (!TextUtils.isEmpty(apkSize)) {
            builder.append("apksize=?");
            builder.append(",");
        }
        if (!TextUtils.isEmpty(completeSize)) {
        	builder.append("completeSize=?");
        	builder.append(",");
        }
        
        if (errType != 0) {
        	builder.append("errType=?");
        	builder.append(",");
        }
        // Drops the trailing comma after the last chosen column. Example: status 3, progress -1,
        // apkSize "", completeSize "10", errType 0 gives "update download_info_config set
        // status=?,completeSize=? where " followed by where.
        builder.deleteCharAt(builder.length() - 1);
        // The where clause is appended as given; only the column values are bound as placeholders.
        builder.append(" where " + where);
        String sql = builder.toString();
        Logger.info("sql", "buildConfigUpdateInfo  sql = " + sql);
        return sql;
    }
    
    /**
     * 功能描述:更新数据库参数  
     */
    public static Object[] buildConfigUpdateArgs(int status, int progress, String apkSize, String completeSize, int errType) {
        // Uses the builder's order, so the example above yields {3, "10"}.
        List<Object> args = new ArrayList<Object>();
        if (status != -1) {
            args.add(status);
        }
        if (progress != -1) {
            args.add(progress);
        }
        if (!TextUtils.isEmpty(apkSize)) {
            args.add(apkSize);
        }
        if (!TextUtils.isEmpty(completeSize)) {
        	args.add(completeSize);
        }
        if (errType != 0) {
        	args.add(errType);
        }
        return args.toArray();
    }
    

	/**
	 * 插入一条任务记录
	 * @param url 待插入的下载路径信息
	 * @param iconUrl 图标地址
	 * @param packageName 下载的APP包名
	 * @param name 名称
	 * @param apkSize apk 大小
	 * @return 记录的 _id，失败时为 -1
	 */
	public synchronized int insertDownloadConfig(String url, String iconUrl,
			String packageName, String name, String apkSize) {
		int id = -1;
		SQLiteDatabase database = getDatabase();
		try {
			// downTime is a formatted local time string, while ctime stores epoch milliseconds,
			// which queryConfigs sorts on.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String downTime = format.format(new Date());
			database.execSQL(
					"insert into download_info_config"
							+ "(packageName, url, iconUrl, name, status, downTime, ctime,apksize) "
							+ "values (?,?,?,?,?,?,?,?)",
					new Object[] { packageName, url, iconUrl, name,
							1, downTime,
							System.currentTimeMillis(), apkSize });
			// The id is read back by url. If several rows share that url, the loop keeps the last
			// one returned.
			Cursor cursor = database.rawQuery(
					"select _id from download_info_config where url=?",
					new String[] { url });
			while (cursor.moveToNext()) {
				id = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		// Still -1 when the insert or the lookup threw, or when no row matched.
		return id;
	}

    /**
     * 获取数据库，失败时返回 null
     */
    public SQLiteDatabase getDatabase() {
        SQLiteDatabase result = null;
        try {
            // A new helper is built on every call. Any exception is swallowed and null is
            // returned.
            DownloadDbHelper helper = new DownloadDbHelper(context);
            result = helper.getReadableDatabase();
        } catch (Exception e) {
        }
        return result;
    }


	/**
	 * 保存每条线程已经下载的文件长度
	 * 
	 * @param database
	 * @param info
	 */
	public synchronized void saveDownloadInfo(SQLiteDatabase database, DownloadInfo info) {
		try {
			// REPLACE swaps out a row that clashes on one of download_info's unique constraints,
			// otherwise it inserts. The caller owns the database, so it is not closed here.
			database.execSQL("replace into download_info"
					+ "(thread_id,start_pos, end_pos,compelete_size,url) values (?,?,?,?,?)",
					new Object[] { info.getThreadId(),
							info.getStartPos(),info.getEndPos(),info.getCompeleteSize(),info.getUrl()});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新数据库中的下载信息
	 * 
	 * @param info
	 */
	public synchronized void updateDownloadInfo(DownloadInfo info) {
        SQLiteDatabase database = getDatabase();
		try {
			// Targets a single thread's row by matching both thread_id and url.
			database.execSQL("update download_info set compelete_size= ? , status = ? where thread_id=? and url = ? ",
							new Object[] {info.getCompeleteSize(), info.getStatus(), info.getThreadId(), info.getUrl() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	/**
	 * 功能描述： 删除下载内容
	 */
	public void deleteDownloadConfig(String url, String packageName) {
        SQLiteDatabase database = getDatabase();
        try {
            /* when url is empty, look it up by packageName */
            if (TextUtils.isEmpty(url)) {
                // Resolving the url from the package first lets the download_info delete below
                // match rows too.
                url = queryConfigUrl(packageName);
            }
            // Both deletes run in one transaction, so they commit together or not at all.
            database.beginTransaction();
            // Removes config rows matching either the url or the package name.
            int configRowCount = database.delete("download_info_config",
                    "url=? or packageName=?", new String[] { url, packageName });
            // IS behaves like = for non-null values.
            int infoRowCount = database.delete("download_info", "url is ?", new String[]{url});
            database.setTransactionSuccessful();

            Logger.debug("db", "debug::download_info_config"
            		+ "受影响个数" + configRowCount);
        	Logger.debug("db", "debug::download_info"
        			+ "受影响个数" + infoRowCount);
        } catch (Exception e) {
        	e.printStackTrace();
        	Logger.debug("db", "debug::删除抛出异常");
        } finally {
        	database.endTransaction();
            if (database != null) {
                database.close();
            }
        }
	}
	/**
	 * 更新数据库中的下载配置信息
	 * 
	 * @param sql
	 * @param args
	 */
	public synchronized void updateDownloadConf(String sql, Object[] args) {
        SQLiteDatabase database = getDatabase();
		try {
            // Expects SQL and arguments built as a pair by buildConfigUpdateSql and
            // buildConfigUpdateArgs, so placeholder count and order agree.
            database.execSQL(sql, args);
        	Logger.debug("updateDownloadConf", "sql = " + sql);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("updateDownloadConf", "update error");
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	/**
	 * 保存所有下载信息
	 * 
	 * @param infos
	 *            download info list
	 */
	public synchronized void saveDownloadInfos(List<DownloadInfo> infos) {
        SQLiteDatabase database = getDatabase();
		// One database is shared across all rows. Each saveDownloadInfo catches its own error, so
		// a failing row does not stop the rest.
		for (DownloadInfo info : infos) {
			saveDownloadInfo(database, info);
		}
		if (database != null) {
			database.close();
		}
	}

	/**
	 * 是否存在线程下载信息
	 * 
	 * @param url
	 * @return
	 */
	public synchronized boolean hasDownloadInfo(String url) {
        Cursor cursor = null;
        SQLiteDatabase database = getDatabase();
        // Starts at -1, so if the query throws, the method still returns true.
        int count = -1;
		try {
			cursor = database.rawQuery(
					"select count(*)  from download_info where url=?",
					new String[]{ url});
			
			System.out.println("debug::" + cursor.moveToFirst());
			if (cursor.moveToFirst()){
				count = cursor.getInt(0);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
			if (cursor != null){
				cursor.close();
			}
		}
		// True for any count other than zero: a positive count, or -1 after a failure.
		return count == 0 ? false: true;
	}

	public synchronized int queryConfigId(String url){
		int id = -1;
        SQLiteDatabase database = getDatabase();
		try {
			Cursor cursor = database.rawQuery(
					"select _id from download_info_config where url=?",
					new String[] { url });
			// With several rows for the url, the last one read wins.
			while (cursor.moveToNext()) {
				id = cursor.getInt(0);
				System.out.println("debug::已经初始化过的ID" + id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return id;
	}

	/**
	 * 功能描述：将状态为 2 的下载配置重置为状态 3
	 */
	public void resetPendingStatus(){
		SQLiteDatabase database = getDatabase();
		try {
			// Every row with status 2, the value pauseDownload writes, is moved to 3 in one
			// statement.
			database.execSQL(
					"update download_info_config set status=? where status=?",
					new Object[] { 3, 2 });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}


	/**
	 * 功能描述：根据包名packageName获取下载配置中的 name
	 */
	public synchronized String queryConfigName(String packageName) {
		String name = "";
		SQLiteDatabase database = getDatabase();
		try {
			Cursor cursor = database.rawQuery(
					"select name from download_info_config where packageName=?",
					new String[] { packageName });
			// Takes the first row for the package; "" when there is none.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				name = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return name;
	}

	/**
	 * 功能描述：
	 * 获取所有下载配置
	 * 以 <url, DownloadConfInof> 键值对的形式返回
	 */
	public Map<String, DownloadConfInof> queryAllConfigs () {
		Cursor cursor = null;
		Map<String, DownloadConfInof> download = new HashMap<String, DownloadConfInof>();
		SQLiteDatabase database = getDatabase();
		try {
			cursor = database.rawQuery("select packageName, url, " +
					"iconUrl,name ,status ,downTime,apksize,progress,completeSize" +
					" from download_info_config", null);
			// Columns are read by their position in the select list above.
			while(cursor.moveToNext()){
				DownloadConfInof info = new DownloadConfInof(cursor.getString(0), cursor.getString(1),
						cursor.getString(2),cursor.getString(3),cursor.getInt(4),
						cursor.getString(5),cursor.getString(6), cursor.getInt(7),
						cursor.getString(8));
				// Keyed by url, so when rows share a url only the last one read is kept.
				download.put(cursor.getString(1), info);
				Logger.debug("fei", "url = "+cursor.getString(1) + " status " + cursor.getInt(4));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}  finally   {
			if (database != null) {
				database.close();
			}
			if (cursor != null){
				cursor.close();
			}
		}
		return download;

	}

	/**
	 * 功能描述：根据包名packageName获取下载的URL地址
	 */
	public synchronized String queryConfigUrl(String packageName) {
		String url = "";
		SQLiteDatabase database = getDatabase();
		try {
			Cursor cursor = database.rawQuery(
					"select url from download_info_config where packageName=?",
					new String[] { packageName });
			// Takes the first row for the package; "" when none. deleteDownloadConfig uses this to
			// fill in a missing url.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				url = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return url;
	}

	/**
	 * 功能描述：查询下载配置，condition 为 "null" 时查询全部，否则按 url 查询，按 ctime 升序排列
	 */
	public synchronized List<DownloadConfInof> queryConfigs(String condition){
		Cursor cursor = null;
		List<DownloadConfInof> download = new ArrayList<DownloadConfInof>();
		SQLiteDatabase database = getDatabase();
		try {
			// Only the literal string "null" selects every row. A null reference throws inside the
			// try, and an empty list is returned.
			if (condition.equals("null")){
				cursor = database
						.rawQuery("select * from download_info_config order by ctime asc", null);
			}else {
				cursor = database.rawQuery(
						"select * from download_info_config where url=? order by ctime asc",
						new String[] { condition });
			}
			while(cursor.moveToNext()){
				// Reads select * by column position, so this depends on the table's column order;
				// positions 0 and 7 are not read.
				DownloadConfInof info = new DownloadConfInof(cursor.getString(1), cursor.getString(2),
						cursor.getString(3),cursor.getString(4),cursor.getInt(5),cursor.getString(6),cursor.getString(8),cursor.getInt(9),
						cursor.getString(10));
				download.add(info);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (database != null) {
				database.close();
			}
			if (cursor != null){
				cursor.close();
			}
		}
		return download;
	}

	/**
	 * 得到下载具体信息
	 * 
	 * @param url
	 * @return
	 */
	public synchronized List<DownloadInfo> queryDownloadInfos(String url) {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		SQLiteDatabase database = getDatabase();
		Cursor cursor = null;
		
		try {
			cursor = database.rawQuery("select thread_id, start_pos, end_pos,compelete_size,url,status from download_info where url=?",
					new String[] { url });
			// Each row becomes one DownloadInfo in query order; no match gives an empty list.
			while (cursor.moveToNext()) {
				DownloadInfo info = new DownloadInfo(cursor.getInt(0),
						cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getInt(5));
				list.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
			if (cursor != null){
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 功能描述：取消下载，将下载配置状态置为 5，并删除 download_info 中的线程记录
	 */
	public synchronized void cancelDownload(String url){
		SQLiteDatabase database = getDatabase();
		try {
			Object[] th = { 5, url};
			// The status change and the thread-row delete share one transaction.
			database.beginTransaction();
			database.execSQL("update download_info_config set status=? where url=?",
					th);
			// Unlike pauseDownload, this removes the url's per-thread rows.
			int count = database.delete("download_info","url is ?", new String[]{url});
			Logger.info("db", "delete count = "+ count);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			if (database != null) {
				database.close();
			}
		}
	}
	/**
	 * 功能描述：暂停下载，将下载配置状态置为 2
	 */
	public void pauseDownload(String url) {
		SQLiteDatabase database = getDatabase();
		try {
			// Only the status changes; download_info rows stay, so queryDownloadInfos can still
			// return them afterwards.
			database.execSQL(
					"update download_info_config set status=? where url=?",
					new Object[] { 2, url});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	public LocalInstalledInfo queryInstalledInfo(String packageName) {
		LocalInstalledInfo localInstalledInfo = null;
		Cursor  cursor = null;
		SQLiteDatabase database = getDatabase();
		try {
			cursor = database.rawQuery(
					"select packageName, name,installed from " + "info_install" + " where packageName = ?",
					new String[] { packageName });
			// If several rows match, the last one read is returned; null when none match.
			while (cursor.moveToNext()){
				localInstalledInfo = new LocalInstalledInfo(cursor.getString(0), cursor.getString(1),cursor.getString(2));
				Logger.debug("fei", "getLocalInstalledInfo ="+cursor.getString(0)+cursor.getString(1)+cursor.getString(2));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
			if (cursor != null){
				cursor.close();
			}

		}
		return localInstalledInfo;
	}

	public void saveInstalledInfo(String packageName) {
		SQLiteDatabase database = getDatabase();
		Cursor cursor = null;
		try {

			// installed is stored as the string "1", and name is not set by this insert.
			database.execSQL(
					"INSERT OR REPLACE INTO" + "  info_install" +" (packageName,installed) values (?,?)",
					new Object[] { packageName,"1" });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
			if (cursor != null){
				cursor.close();
			}
		}
	}



}
