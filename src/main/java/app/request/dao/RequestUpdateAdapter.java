/*
 * Supplies the SQL and the binding step for updating one download record in the requests table,
 * matched by its _id. c returns an UPDATE OR REPLACE statement whose 20 SET placeholders e fills
 * in column order, followed by a 21st placeholder for the WHERE clause. The binding for the 20
 * columns matches the insert adapter's, so a column change must be made in both.
 */
package app.request.dao;

import com.tonyodev.fetch2.database.DownloadDatabase_Impl;

import f5.a_2;
import f5.b_2;
import f5.g_2;
import f5.h;
import f5.l_2;

import app.request.dao.c_2;
import app.request.dao.e_2;

import s2.i_2;

import y6.j_2;

public final class RequestUpdateAdapter extends l2.d_2 {
    public final c_2 dao;

    public RequestUpdateAdapter(c_2 dao, DownloadDatabase_Impl downloadDatabase_Impl) {
        super(downloadDatabase_Impl);
        this.dao = dao;
    }

    @Override
    public final String c() {
        // OR REPLACE lets an update that hits a uniqueness conflict delete the conflicting row and
        // proceed.
        return "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?";
    }

    @Override
    public final void e(i_2 statement, Object entity) {
        e_2 download = (e_2) entity;
        // The id is bound here in the SET list and again at index 21, so the row keeps the same id
        // it is looked up by.
        statement.S(download.k, 1);
        statement.C(download.l, 2);
        statement.C(download.m, 3);
        statement.C(download.n, 4);
        statement.S(download.o, 5);
        Object ignored = this.dao.c;
        h priority = download.p;
        j_2.e(priority, "priority");
        statement.S(priority.k, 6);
        statement.C(d4.g_2.z(download.q), 7);
        statement.S(download.r, 8);
        statement.S(download.s, 9);
        l_2 status = download.t;
        j_2.e(status, "status");
        statement.S(status.k, 10);
        b_2 error = download.u;
        j_2.e(error, "error");
        statement.S(error.k, 11);
        g_2 networkType = download.v;
        j_2.e(networkType, "networkType");
        statement.S(networkType.k, 12);
        statement.S(download.w, 13);
        String tag = download.x;
        // A null tag becomes SQL NULL rather than an empty string.
        if (tag == null) {
            statement.B(14);
        } else {
            statement.C(tag, 14);
        }
        a_2 enqueueAction = download.y;
        j_2.e(enqueueAction, "enqueueAction");
        statement.S(enqueueAction.k, 15);
        statement.S(download.z, 16);
        statement.S(download.A ? 1L : 0L, 17);
        statement.C(d4.g_2.s(download.B_3), 18);
        statement.S(download.C, 19);
        statement.S(download.D, 20);
        // WHERE `_id` = ?
        statement.S(download.k, 21);
    }
}
